/*
 * Shows OtaUpdateErrorScreen in the Compose preview with the SUCCESS status, under an "Error
 * Screen" caption.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaUpdateErrorScreen
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

@Preview(caption = "Error Screen")
@Composable
private fun OtaFirmwareUpdateScreenPreview7() {
    // SUCCESS goes through the same error-screen entry point as the error statuses, with the same
    // no-op callbacks.
    OtaUpdateErrorScreen(
        updateStatus = OtaAppUpdateStatus.SUCCESS,
        onMessageButtonClicked = {},
        onBottomButtonClicked = {},
        onTopButtonClicked = {},
    )
}
