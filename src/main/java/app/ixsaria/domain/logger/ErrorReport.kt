/*
 * Sealed exception hierarchy of reportable failures; each subclass passes its title to Exception
 * as the message, and ExceptionLogger.sendReport accepts any of them.
 */
package app.ixsaria.domain.logger

sealed class ErrorReport(title: String) : Exception(title) {

    data class BluetoothFailedReport(private val title: String) : ErrorReport(title)

    /**
     * The message falls back to an empty string when the wrapped exception has none, and the init
     * block records that exception as the cause.
     */
    data class InAppReviewError(private val exception: Exception) : ErrorReport(exception.message ?: "") {
        init {
            initCause(exception)
        }
    }

    data class HIConnectionFailureReport(private val title: String) : ErrorReport(title)

    data class UserAuthorizationReport(private val title: String, val exception: Exception) : ErrorReport(title) {
        init {
            initCause(exception)
        }
    }

    data class FirmwareUpdateFailed(private val title: String) : ErrorReport(title)

    data class ComponentNotStoppingReport(private val title: String) : ErrorReport(title)

    data class ReadFromFileError(private val title: String) : ErrorReport(title)

    data class SaveToFileError(private val title: String) : ErrorReport(title)
}
