/*
 * Steps of the log-file flow, each marking whether back navigation stays enabled.
 */
package app.ixsaria.android.ui.support.logfile

internal enum class SupportSendLogFileScreenType(val isBackEnabled: Boolean) {
    INTRODUCTION(isBackEnabled = true),
    EDIT_MESSAGE(isBackEnabled = true),
    SENDING(isBackEnabled = false),
    RESULT_SUCCESS(isBackEnabled = false),
    RESULT_FAILURE(isBackEnabled = false)
}
