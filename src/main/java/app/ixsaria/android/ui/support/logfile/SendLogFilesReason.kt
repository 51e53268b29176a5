/*
 * Lists the reasons a user can pick when sending log files, each with a string resource for its
 * label, and maps each reason to the domain LogUploadReason sent with the upload.
 */
package app.ixsaria.android.ui.support.logfile

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.LogUploadReason

enum class SendLogFilesReason(@StringRes val reason: Int) {
    APP_CLOSES_UNEXPECTED(R.string.support_send_log_files_field_reason_option_appclosesunexpected),
    CONNECTIVITY_ISSUE(R.string.support_send_log_files_field_reason_option_connectivityissues),
    REQUESTED(R.string.support_send_log_files_field_reason_option_requested),
    OTHER(R.string.support_send_log_files_field_reason_option_other);

    /**
     * The when has no else branch, so a new entry will not compile until it is mapped here.
     */
    fun toLogUploadReason(): LogUploadReason = when (this) {
        APP_CLOSES_UNEXPECTED -> LogUploadReason.CRASH
        CONNECTIVITY_ISSUE -> LogUploadReason.CONNECTIVITY
        REQUESTED -> LogUploadReason.CUSTOMER_SUPPORT
        OTHER -> LogUploadReason.OTHER
    }
}
