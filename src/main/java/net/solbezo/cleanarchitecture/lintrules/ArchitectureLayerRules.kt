/*
 * Checks whether a package name contains any listed layer as a whole dot-separated segment.
 */
package net.solbezo.cleanarchitecture.lintrules

internal fun List<String>.isPackageInLayer(packageName: String): Boolean {
    return any { layer -> packageName.contains(".$layer.") || packageName.endsWith(".$layer") }
}
