/*
 * Error reports meant for debugging, placed inside the ErrorReport exception hierarchy.
 */
package app.ixsaria.domain.logger

sealed class DebugErrorReport(title: String) : ErrorReport(title) {

    data class RefreshTokenIsRequestedFrequently(private val title: String) : DebugErrorReport(title)
}
