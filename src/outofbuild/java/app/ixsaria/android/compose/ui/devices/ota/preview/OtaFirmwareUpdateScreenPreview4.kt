/*
 * Previews the OTA error screen for a lost internet connection, rendered at several font scales
 * through the stacked preview annotations.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import app.ixsaria.android.compose.ui.devices.ota.OtaUpdateErrorScreen
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

/**
 * Same font-scale set as the download-error preview, applied here to INTERNET_CONNECTION_ERROR.
 */
@PreviewFontScale
@Preview(caption = "Error Screen")
@Composable
private fun OtaFirmwareUpdateScreenPreview4() {
    // The three empty lambdas fill the required callbacks, so taps on the message, top or bottom
    // button do nothing in the preview.
    OtaUpdateErrorScreen(
        updateStatus = OtaAppUpdateStatus.INTERNET_CONNECTION_ERROR,
        onMessageButtonClicked = {},
        onBottomButtonClicked = {},
        onTopButtonClicked = {},
    )
}
