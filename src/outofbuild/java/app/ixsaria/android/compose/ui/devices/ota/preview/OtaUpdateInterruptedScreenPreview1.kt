/*
 * Shows OtaInstallationErrorScreen in the Compose preview with topButtonAvailable true and the
 * installation-error and try-again string resources on its two buttons.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.devices.ota.OtaInstallationErrorScreen

@Preview(caption = "With primary button")
@Composable
private fun OtaUpdateInterruptedScreenPreview1() {
    // Unlike OtaUpdateInterruptedScreenPreview2, this preview passes no descriptionId, and
    // onDescriptionClicked is given as an empty lambda.
    OtaInstallationErrorScreen(
        topButtonAvailable = true,
        topButtonString = R.string.ota_running_update_error_installation_error2,
        bottomButtonString = R.string.ota_running_update_error_try_again_button,
        onTopButtonClicked = {},
        onBottomButtonClicked = {},
        onDescriptionClicked = {},
    )
}
