/*
 * Gives the Bluetooth configuration screen its navigation actions. Each one forwards to the action
 * of the same name in NavGraphDevicesDirections, so the destinations are defined once in the
 * shared devices graph. The private constructor leaves the companion functions as the only way in.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections

class BluetoothConfigurationFragmentDirections private constructor() {
    companion object {
        fun actionOpenPairIntroFragment(): NavDirections =
            NavGraphDevicesDirections.actionOpenPairIntroFragment()

        fun actionOpenPairingFlow(): NavDirections =
            NavGraphDevicesDirections.actionOpenPairingFlow()

        fun actionOpenDevicesFragment(): NavDirections =
            NavGraphDevicesDirections.actionOpenDevicesFragment()
    }
}
