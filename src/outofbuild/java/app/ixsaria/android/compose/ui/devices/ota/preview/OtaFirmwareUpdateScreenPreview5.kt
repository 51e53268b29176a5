/*
 * Shows OtaUpdateErrorScreen in the Compose preview for the HI_CONNECTION_ERROR status.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaUpdateErrorScreen
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

@Preview(caption = "Error Screen")
@Composable
private fun OtaFirmwareUpdateScreenPreview5() {
    // Among the error previews only updateStatus varies, and the three button callbacks here are
    // empty lambdas.
    OtaUpdateErrorScreen(
        updateStatus = OtaAppUpdateStatus.HI_CONNECTION_ERROR,
        onMessageButtonClicked = {},
        onBottomButtonClicked = {},
        onTopButtonClicked = {},
    )
}
