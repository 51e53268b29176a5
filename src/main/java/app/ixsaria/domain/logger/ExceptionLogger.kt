/*
 * Contract for critical reporting through key-value context, plain messages and ErrorReport
 * instances.
 */
package app.ixsaria.domain.logger

/**
 * High priority critical logging.
 */
interface ExceptionLogger {

    fun addCustomKeyValue(key: String, value: Any?)

    fun logMessage(errorMessage: String)

    fun sendReport(errorReport: ErrorReport)
}
