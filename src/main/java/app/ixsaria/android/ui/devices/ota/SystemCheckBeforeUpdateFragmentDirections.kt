/*
 * Wraps navigation action ids as NavDirections for the system check screen. Two actions are local
 * and lead to the precondition check and its results. The other three forward to the shared
 * devices graph directions. The private constructor leaves the companion functions as the only way
 * in.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

class SystemCheckBeforeUpdateFragmentDirections private constructor() {
    companion object {
        /**
         * The fragment uses this once the check has finished. It carries no arguments.
         */
        fun actionOpenOtaPreconditionsCheckResultsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_otaPreconditionsCheckResultsFragment)

        fun actionOpenOtaPreconditionsCheckFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_otaPreconditionsCheckFragment)

        fun actionOpenPairIntroFragment(): NavDirections =
            NavGraphDevicesDirections.actionOpenPairIntroFragment()

        fun actionOpenPairingFlow(): NavDirections =
            NavGraphDevicesDirections.actionOpenPairingFlow()

        fun actionOpenDevicesFragment(): NavDirections =
            NavGraphDevicesDirections.actionOpenDevicesFragment()
    }
}
