/*
 * Reports architecture violations while lint scans each source file. A file is reported when its
 * package lies outside the project package. Each import is tested against every rule in `rules`,
 * and each rule that rejects it files its own report under `issueAbstractionLayers`. One handler
 * is created per file context, so the project package is read once for that file.
 */
package net.solbezo.cleanarchitecture.lintrules

import com.android.tools.lint.client.api.UElementHandler
import com.android.tools.lint.detector.api.Detector
import com.android.tools.lint.detector.api.JavaContext
import org.jetbrains.uast.UElement
import org.jetbrains.uast.UFile
import org.jetbrains.uast.UImportStatement
import org.jetbrains.uast.getContainingUFile

@Suppress("UnstableApiUsage")
class CleanArchitectureDetector : Detector(), Detector.UastScanner {

    /**
     * Every rule is checked against each import, so an import that breaks two rules is reported
     * twice.
     */
    val rules = listOf(
        InvalidDataAccessToDomainDependencyRule,
        InvalidDomainToPresentationDependencyRule
    )

    /**
     * Only these node types reach the handler, through visitFile and visitImportStatement.
     */
    override fun getApplicableUastTypes(): List<Class<out UElement>> {
        return listOf(UFile::class.java, UImportStatement::class.java)
    }

    override fun createUastHandler(context: JavaContext): UElementHandler {
        return object : UElementHandler() {

            /**
             * visitFile asserts with `!!` that this is non-null.
             */
            val projectPackageName = context.project.`package`

            override fun visitFile(node: UFile) {
                val packageName = node.packageName
                // The appended dots make the match whole-segment: for a project "com.app", the
                // packages "com.app" and "com.app.ui" pass, but "com.apps.ui" is reported.
                if (!"$packageName.".startsWith("${projectPackageName!!}.")) {
                    context.report(
                        issueAbstractionLayers,
                        node,
                        context.getLocation(node),
                        "Package names have to be in the project namespace!"
                    )
                }
            }

            override fun visitImportStatement(node: UImportStatement) {
                // Imports whose reference or containing file cannot be found are skipped without a
                // report.
                val importReference = node.importReference ?: return
                val visitingPackageName = importReference.getContainingUFile()?.packageName ?: return
                // The rendered import text, such as "com.app.domain.User", is used as the imported
                // name.
                val importedClass = importReference.asRenderString()

                rules.forEach { rule ->
                    if (!rule.isAllowedImport(visitingPackageName, importedClass)) {
                        // The report points at the import reference, not at the whole statement.
                        context.report(
                            issueAbstractionLayers,
                            node,
                            context.getLocation(importReference),
                            rule.message
                        )
                    }
                }
            }
        }
    }
}
