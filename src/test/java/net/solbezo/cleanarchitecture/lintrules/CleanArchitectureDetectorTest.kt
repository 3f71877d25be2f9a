/*
 * Tests for the AbstractionLayers lint issue. Each case passes Kotlin sources to check, which adds
 * a manifest giving com.example.app as the project namespace, runs only issueAbstractionLayers,
 * and compares the full text report. The cases cover three rules: a data-layer import of domain or
 * presentation is an error, a domain-layer import of presentation is an error, and any package
 * outside the namespace is an error. A last case confirms that the service loader can find the
 * issue registry.
 */
package net.solbezo.cleanarchitecture.lintrules

import com.android.tools.lint.checks.infrastructure.LintDetectorTest.kotlin
import com.android.tools.lint.checks.infrastructure.LintDetectorTest.manifest
import com.android.tools.lint.checks.infrastructure.TestFile
import com.android.tools.lint.checks.infrastructure.TestLintResult
import com.android.tools.lint.checks.infrastructure.TestLintTask.lint
import com.android.tools.lint.client.api.LintClient
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Test

class CleanArchitectureDetectorTest {

    /** Runs the issue over [files] in a project whose manifest package is `com.example.app`. */
    private fun check(vararg files: TestFile): TestLintResult =
        lint()
            .allowMissingSdk()
            .allowCompilationErrors()
            .files(manifest("""<manifest package="com.example.app" />"""), *files)
            .issues(issueAbstractionLayers)
            .run()

    /**
     * Only the domain and presentation imports are reported, each underlined from the start of its
     * qualified name. The same-layer Cache import passes, and indented() strips the raw string's
     * margin so the report lines match the file as written.
     */
    @Test
    fun dataLayerMayNotImportDomainOrPresentation() {
        check(
            kotlin(
                """
                package com.example.app.data

                import com.example.app.data.Cache
                import com.example.app.domain.User
                import com.example.app.presentation.Screen

                class Repository
                """
            ).indented()
        ).expect(
            """
            src/com/example/app/data/Repository.kt:4: Error: Forbidden import - Data(access) classes should not import from business-logic(domain) or presentation(api) package [AbstractionLayers]
            import com.example.app.domain.User
                   ~~~~~~~~~~~~~~~~~~~~~~~~~~~
            src/com/example/app/data/Repository.kt:5: Error: Forbidden import - Data(access) classes should not import from business-logic(domain) or presentation(api) package [AbstractionLayers]
            import com.example.app.presentation.Screen
                   ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
            2 errors
            """
        )
    }

    /**
     * A domain file may import from data, so only the presentation import produces an error here.
     */
    @Test
    fun domainLayerMayNotImportPresentation() {
        check(
            kotlin(
                """
                package com.example.app.domain

                import com.example.app.data.Repository
                import com.example.app.presentation.Screen

                class User
                """
            ).indented()
        ).expect(
            """
            src/com/example/app/domain/User.kt:4: Error: Forbidden import - Business-logic(domain) classes should not import from presentation(api) package [AbstractionLayers]
            import com.example.app.presentation.Screen
                   ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
            1 error
            """
        )
    }

    /**
     * The first file is reported because data as a middle segment of data.local still marks the
     * data layer. The second file passes: metadata and webapi merely contain data and api as text,
     * and a layer name must be a whole package segment.
     */
    @Test
    fun layerNameMatchesAsMiddleSegmentOrAtTheEnd() {
        check(
            kotlin(
                """
                package com.example.app.data.local

                import com.example.app.domain.*

                class Dao
                """
            ).indented(),
            kotlin("package com.example.app.metadata\n\nimport com.example.app.webapi.*\n\nclass Meta")
        ).expect(
            """
            src/com/example/app/data/local/Dao.kt:3: Error: Forbidden import - Data(access) classes should not import from business-logic(domain) or presentation(api) package [AbstractionLayers]
            import com.example.app.domain.*
                   ~~~~~~~~~~~~~~~~~~~~~~
            1 error
            """
        )
    }

    /**
     * The file with no package is reported at its class declaration, and the other files at the
     * start of their package line. The com.example.application file fails because sharing a text
     * prefix with the namespace is not enough. The com.example.app.ui file passes even though ui
     * names no layer.
     */
    @Test
    fun filesOutsideTheNamespaceAreReported() {
        check(
            kotlin("package org.other\n\nclass Outside"),
            kotlin("class NoPackage"),
            kotlin("package com.example.app.ui\n\nclass Inside"),
            kotlin("package com.example.application\n\nclass Other")
        ).expect(
            """
            src/NoPackage.kt:1: Error: Package names have to be in the project namespace! [AbstractionLayers]
            class NoPackage
            ~~~~~~~~~~~~~~~
            src/com/example/application/Other.kt:1: Error: Package names have to be in the project namespace! [AbstractionLayers]
            package com.example.application
            ^
            src/org/other/Outside.kt:1: Error: Package names have to be in the project namespace! [AbstractionLayers]
            package org.other
            ^
            3 errors
            """
        )
    }

    /**
     * ServiceLoader finds registries listed as services on the classpath. single throws unless
     * exactly one of them is this package's IssueRegistry, and the assertion then requires
     * AbstractionLayers to be its only issue.
     */
    @Test
    fun registryIsFoundAsLintLoadsIt() {
        LintClient.clientName = LintClient.CLIENT_UNIT_TESTS
        val registry = ServiceLoader.load(com.android.tools.lint.client.api.IssueRegistry::class.java)
            .single { it is IssueRegistry }
        assertEquals(listOf("AbstractionLayers"), registry.issues.map { it.id })
    }
}
