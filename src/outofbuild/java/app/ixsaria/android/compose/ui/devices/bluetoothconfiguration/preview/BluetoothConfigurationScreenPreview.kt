/*
 * Renders the Bluetooth configuration screen for tooling preview under the smoked app theme, with
 * fixed flags and no-op callbacks, so none of its actions does anything.
 */
package app.ixsaria.android.compose.ui.devices.bluetoothconfiguration.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.bluetoothconfiguration.BluetoothConfigurationScreen

@Preview
@Composable
private fun BluetoothConfigurationPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
        // The flags pass a connected but unbonded device with Bluetooth and location on, while
        // noDeviceConnected is also true; the preview draws whatever the screen shows for that
        // mix.
        BluetoothConfigurationScreen(
            isDeviceConnected = true,
            goBackClicked = {},
            configClicked = {},
            isBTOnWithLocation = true,
            isDeviceBonded = false,
            noDeviceConnected = true,
            invalidateNextAction = {},
        )
    }
}
