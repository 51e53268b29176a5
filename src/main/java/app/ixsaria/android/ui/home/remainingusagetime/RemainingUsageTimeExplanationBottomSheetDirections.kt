/*
 * Provides navigation directions for the remaining-usage-time explanation bottom sheet by
 * forwarding each call to the matching NavGraphHomeDirections action.
 */
package app.ixsaria.android.ui.home.remainingusagetime

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class RemainingUsageTimeExplanationBottomSheetDirections private constructor() {
  companion object {
    public fun actionOpenPairingFlow(): NavDirections = NavGraphHomeDirections.actionOpenPairingFlow()

    public fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

    /**
     * Omitting both arguments gives false and true, which are passed straight through.
     */
    public fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
        showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
        NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
        showRiskOfNoiseDecreasing)

    public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
        NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
  }
}
