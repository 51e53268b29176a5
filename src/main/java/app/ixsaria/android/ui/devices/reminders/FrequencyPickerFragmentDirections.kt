/*
 * Exposes this fragment's navigation actions, each delegating to the devices graph's matching
 * global action. The private constructor leaves the companion functions as the only entry points.
 */
package app.ixsaria.android.ui.devices.reminders

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections

class FrequencyPickerFragmentDirections private constructor() {
  companion object {
    fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()
    fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()
    fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
