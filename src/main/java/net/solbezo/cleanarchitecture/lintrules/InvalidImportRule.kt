/*
 * A rule that returns false causes a report that uses `message`.
 */
package net.solbezo.cleanarchitecture.lintrules

interface InvalidImportRule {
    fun isAllowedImport(visitingPackage: String, importedClass: String): Boolean
    val message: String
}
