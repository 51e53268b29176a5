/*
 * Gives the AutoOn fragment its navigation actions. Each one returns the matching shared action
 * from NavGraphDevicesDirections. The private constructor means callers use only the companion
 * functions.
 */
package app.ixsaria.android.ui.devices.autoon

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections

class AutoOnFragmentDirections private constructor() {
  companion object {
    fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()

    fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
