/*
 * Two composables fill a shared ErrorScreen with the title, message and buttons shown when an
 * over-the-air update fails. OtaUpdateErrorScreen reads title, message and action text from an
 * OtaAppUpdateStatus through extension properties and always offers retry and cancel.
 * OtaInstallationErrorScreen uses a fixed title and lets the caller set the message, primary
 * button text and cancel visibility.
 */
package app.ixsaria.android.compose.ui.devices.ota

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.ui.commonscreens.ErrorScreen
import app.ixsaria.android.ui.devices.ota.actionMessage
import app.ixsaria.android.ui.devices.ota.errorMessage
import app.ixsaria.android.ui.devices.ota.errorTitle
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

@Composable
fun OtaUpdateErrorScreen(
    updateStatus: OtaAppUpdateStatus,
    onPrimaryButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
    onTroubleshootingClick: (() -> Unit)?,
) {
    ErrorScreen(
        title = updateStatus.errorTitle,
        message = updateStatus.errorMessage,
        primaryButtonConfig = ButtonConfiguration(R.string.ota_running_update_error_try_again_button, onClick = onPrimaryButtonClick),
        secondaryButtonConfig = ButtonConfiguration(R.string.common_action_cancel, onClick = onCancelClick),
        tertiaryButtonConfig = onTroubleshootingClick?.let {
            ButtonConfiguration(R.string.ota_running_update_error_troubleshooting_button, onClick = onTroubleshootingClick)
        },
        actionMessageId = updateStatus.actionMessage,
    )
}

@Composable
fun OtaInstallationErrorScreen(
    showCancelButton: Boolean,
    @StringRes actionMessage: Int,
    @StringRes primaryButtonText: Int,
    onPrimaryButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
    @StringRes errorMessage: Int = R.string.ota_running_update_error_installation_error1,
    onTroubleshootingClick: (() -> Unit)? = null,
) {
    ErrorScreen(
        title = R.string.ota_running_update_error_title,
        message = errorMessage,
        primaryButtonConfig = ButtonConfiguration(primaryButtonText, onClick = onPrimaryButtonClick),
        secondaryButtonConfig = if (showCancelButton) {
            ButtonConfiguration(R.string.common_action_cancel, onClick = onCancelClick)
        } else {
            null
        },
        tertiaryButtonConfig = onTroubleshootingClick?.let {
            ButtonConfiguration(R.string.ota_running_update_error_troubleshooting_button, onClick = onTroubleshootingClick)
        },
        actionMessageId = actionMessage,
    )
}
