/*
 * A package belongs to a layer when it has one of that layer's names as a segment.
 */
package net.solbezo.cleanarchitecture.lintrules

internal object Layers {
    val presentation = listOf("presentation", "api")
    val businesslogic = listOf("businesslogic", "domain")
    val dataaccess = listOf("dataaccess", "data")
}
