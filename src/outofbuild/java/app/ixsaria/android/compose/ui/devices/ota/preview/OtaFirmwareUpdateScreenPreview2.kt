/*
 * Shows UpdatingScreen in the Compose preview for an update in the RUNNING status.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.devices.ota.UpdatingScreen
import app.ixsaria.android.ui.devices.ota.OtaUpdateProcessStateUI
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

@Preview(caption = "Updating screen with running status")
@Composable
private fun OtaFirmwareUpdateScreenPreview2() {
    // The state is built directly, with the running-progress message resource, progress given as
    // the preformatted text "10%" rather than a number, and status RUNNING.
    UpdatingScreen(
        updateProcessState =
            OtaUpdateProcessStateUI(
                message = R.string.ota_running_update_progress_message,
                progress = "10%",
                status = OtaAppUpdateStatus.RUNNING,
            ),
    )
}
