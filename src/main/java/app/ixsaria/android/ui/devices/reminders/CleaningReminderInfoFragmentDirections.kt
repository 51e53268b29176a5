/*
 * Exposes the navigation actions reachable from the cleaning reminder info screen. Each one
 * returns the matching action from the devices graph.
 */
package app.ixsaria.android.ui.devices.reminders

import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphDevicesDirections

/**
 * Navigation actions reachable from the cleaning reminder info screen, delegating to
 * [NavGraphDevicesDirections].
 */
class CleaningReminderInfoFragmentDirections private constructor() {

    companion object {
        /**
         * Each action is built anew on every call.
         */
        fun actionOpenPairIntroFragment(): NavDirections = NavGraphDevicesDirections.actionOpenPairIntroFragment()
        fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()
        fun actionOpenDevicesFragment(): NavDirections = NavGraphDevicesDirections.actionOpenDevicesFragment()
    }
}
