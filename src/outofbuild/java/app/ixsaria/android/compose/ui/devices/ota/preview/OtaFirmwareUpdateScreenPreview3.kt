/*
 * Renders the OTA error screen for a DOWNLOAD_ERROR status in a design-time preview, with no-op
 * callbacks for every button.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import app.ixsaria.android.compose.ui.devices.ota.OtaUpdateErrorScreen
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

/**
 * PreviewFontScale adds renders at several font scales next to the plain Preview, showing how the
 * error text copes with larger type.
 */
@PreviewFontScale
@Preview(caption = "Error Screen")
@Composable
private fun OtaFirmwareUpdateScreenPreview3() {
    OtaUpdateErrorScreen(
        updateStatus = OtaAppUpdateStatus.DOWNLOAD_ERROR,
        onMessageButtonClicked = {},
        onBottomButtonClicked = {},
        onTopButtonClicked = {},
    )
}
