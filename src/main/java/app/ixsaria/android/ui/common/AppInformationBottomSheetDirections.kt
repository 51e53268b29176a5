/*
 * Lists the navigation actions available from the app information bottom sheet. Each function only
 * forwards to NavGraphEqualizationDirections, so the destinations and argument defaults come from
 * that graph. The private constructor leaves the companion functions as the only entry point.
 */
package app.ixsaria.android.ui.common

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphEqualizationDirections

public class AppInformationBottomSheetDirections private constructor() {
    public companion object {
        public fun actionOpenPairingFlow(): NavDirections = NavGraphEqualizationDirections.actionOpenPairingFlow()

        public fun actionOpenLegal(): NavDirections = NavGraphEqualizationDirections.actionOpenLegal()

        public fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
                showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
                NavGraphEqualizationDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
                showRiskOfNoiseDecreasing)

        public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
                NavGraphEqualizationDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
