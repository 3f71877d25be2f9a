/*
 * Declares the single lint issue and registers it, so that lint runs CleanArchitectureDetector on
 * Java and Kotlin source files.
 */
package net.solbezo.cleanarchitecture.lintrules

import com.android.tools.lint.client.api.Vendor
import com.android.tools.lint.detector.api.Category
import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity

/**
 * The package-namespace check and every import rule all report under this one issue, with severity
 * ERROR.
 */
val issueAbstractionLayers =
    Issue.create(
        id = "AbstractionLayers",
        briefDescription = "Follow clean layered architecture",
        explanation = "Only import from lower or same layers in the abstraction hierarchy.",
        category = Category.CORRECTNESS,
        priority = 5,
        severity = Severity.ERROR,
        implementation =
        Implementation(
            CleanArchitectureDetector::class.java,
            Scope.JAVA_FILE_SCOPE
        )
    )

@Suppress("unused", "UnstableApiUsage")
class IssueRegistry : com.android.tools.lint.client.api.IssueRegistry() {

    // The lint API level this registry declares.
    override val api = 14

    override val vendor =
        Vendor(
            vendorName = "Sample Vendor",
            identifier = "com.example.clean-architecture",
            feedbackUrl = ""
        )

    // This is the only issue that the registry exposes to lint.
    override val issues = listOf(issueAbstractionLayers)
}
