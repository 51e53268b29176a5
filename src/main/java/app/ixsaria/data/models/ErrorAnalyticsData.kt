/*
 * Groups an error's text fields; the reason name and description may be null and can be reassigned
 * later.
 */
package app.ixsaria.data.models

data class ErrorAnalyticsData(
    val description: String,
    val name: String,
    val severity: String,
    var reasonName: String?,
    var reasonDescription: String?,
)
