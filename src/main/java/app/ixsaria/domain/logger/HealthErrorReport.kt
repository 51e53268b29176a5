/*
 * Sealed subset of ErrorReport for health-data failures, so handlers can match health cases
 * exhaustively while each instance still reaches ExceptionLogger.sendReport as an ErrorReport.
 */
package app.ixsaria.domain.logger

sealed class HealthErrorReport(title: String) : ErrorReport(title) {

    data class NullServiceReport(private val title: String) : HealthErrorReport(title)
    data class InvalidGoalReport(private val title: String) : HealthErrorReport(title)
    data class InvalidValueReport(private val title: String) : HealthErrorReport(title)
    data class GetRecordsTimeoutReport(private val title: String) : HealthErrorReport(title)
    data class DataDeleteFailReport(private val title: String) : HealthErrorReport(title)
}
