/*
 * Shows UpdatingScreen in the Compose preview with the state built by
 * OtaUpdateProcessStateUI.createInitState().
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.UpdatingScreen
import app.ixsaria.android.ui.devices.ota.OtaUpdateProcessStateUI

@Preview(caption = "Updating screen with init status")
@Composable
private fun OtaFirmwareUpdateScreenPreview1() {
    // The state is one fixed value created at composition, so the preview never moves past its
    // initial values.
    UpdatingScreen(
        updateProcessState = OtaUpdateProcessStateUI.createInitState(),
    )
}
