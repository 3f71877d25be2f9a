/*
 * Rejects an import when the importing package is in the data-access layer and the imported name
 * is in the business-logic or presentation layer.
 */
package net.solbezo.cleanarchitecture.lintrules

object InvalidDataAccessToDomainDependencyRule : InvalidImportRule {
    override val message = "Forbidden import - Data(access) classes should not import from business-logic(domain) or presentation(api) package"

    override fun isAllowedImport(visitingPackage: String, importedClass: String): Boolean {
        return !(Layers.dataaccess.isPackageInLayer(visitingPackage) && (Layers.businesslogic + Layers.presentation).isPackageInLayer(importedClass))
    }
}
