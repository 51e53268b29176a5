/*
 * Supplies argument-free NavDirections for this screen: two actions by local id, and three that
 * delegate to the devices graph's shared directions.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

/**
 * The private constructor leaves the companion's functions as the only entry point, and each call
 * builds a new NavDirections.
 */
class ConfirmationRemovingHiFragmentDirections private constructor() {
    companion object {
        fun actionOpenSystemCheckBeforeUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_open_systemCheckBeforeUpdateFragment)
        fun actionOpenProductInformationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_open_productInformationFragment)
        fun actionOpenPairIntroFragment(): NavDirections = NavGraphDevicesDirections.actionOpenPairIntroFragment()
        fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()
        fun actionOpenDevicesFragment(): NavDirections = NavGraphDevicesDirections.actionOpenDevicesFragment()
    }
}
