/*
 * Gives the find-my-hearing-aids screen navigation actions that delegate to
 * NavGraphDevicesDirections, so they match the device graph's shared actions.
 */
package app.ixsaria.android.ui.devices.hifinder

import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphDevicesDirections

class FindMyHearingAidsFragmentDirections private constructor() {
  companion object {
    fun actionOpenPairIntroFragment(): NavDirections = NavGraphDevicesDirections.actionOpenPairIntroFragment()

    fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()

    fun actionOpenDevicesFragment(): NavDirections = NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
