/*
 * Wraps a single success flag, returned by the log file send use case.
 */
package app.ixsaria.domain.usecases.logging

data class SendLogFilesResponse(
    val isSuccess: Boolean
)
