/*
 * Shows OtaUpdateErrorScreen in the Compose preview for the INSTALLATION_ERROR status.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaUpdateErrorScreen
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

@Preview(caption = "Error Screen")
@Composable
private fun OtaFirmwareUpdateScreenPreview6() {
    // The callbacks match those in the other error previews, so any difference between them comes
    // only from the status passed.
    OtaUpdateErrorScreen(
        updateStatus = OtaAppUpdateStatus.INSTALLATION_ERROR,
        onMessageButtonClicked = {},
        onBottomButtonClicked = {},
        onTopButtonClicked = {},
    )
}
