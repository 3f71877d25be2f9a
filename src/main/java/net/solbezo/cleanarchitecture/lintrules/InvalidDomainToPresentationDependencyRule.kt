/*
 * Rejects an import when the importing package is in the business-logic layer and the imported
 * name is in the presentation layer.
 */
package net.solbezo.cleanarchitecture.lintrules

object InvalidDomainToPresentationDependencyRule : InvalidImportRule {
    override val message = "Forbidden import - Business-logic(domain) classes should not import from presentation(api) package"

    override fun isAllowedImport(visitingPackage: String, importedClass: String): Boolean {
        return !(Layers.businesslogic.isPackageInLayer(visitingPackage) && Layers.presentation.isPackageInLayer(importedClass))
    }
}
