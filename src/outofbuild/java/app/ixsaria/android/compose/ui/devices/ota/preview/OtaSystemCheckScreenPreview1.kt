/*
 * Shows OtaSystemCheckScreen in the Compose preview, calling it with no arguments, so there are no
 * callbacks to wire.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaSystemCheckScreen

@Preview(caption = "System check screen")
@Composable
private fun OtaSystemCheckScreenPreview1() {
    OtaSystemCheckScreen()
}
