/*
 * Forwards each action to the matching NavGraphHomeDirections call, so a bottom sheet can reach
 * the same destinations as the home graph. The constructor is private, so these functions are
 * reached only through the companion.
 */
package app.ixsaria.android.ui.home.common

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections

class FixConnectionIssuesBottomSheetDirections private constructor() {
    companion object {
        fun actionOpenPairingFlow(): NavDirections =
            NavGraphHomeDirections.actionOpenPairingFlow()

        fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()
        /**
         * With no arguments, the home fragment gets ignoreFirstDisconnectionEvent false and
         * showRiskOfNoiseDecreasing true.
         */
        fun actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent: Boolean = false,
            showRiskOfNoiseDecreasing: Boolean = true
        ): NavDirections =
            NavGraphHomeDirections.actionOpenHomeFragment(
                ignoreFirstDisconnectionEvent,
                showRiskOfNoiseDecreasing
            )
        fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
            NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
