/*
 * Composable wrapper that renders the OTA system check screen without parameters.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.ui.devices.ota.OtaSystemCheckScreen

@Composable
fun SystemCheckBeforeUpdateContent() {
    OtaSystemCheckScreen()
}
