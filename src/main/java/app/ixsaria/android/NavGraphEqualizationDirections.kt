/*
 * Exposes the home graph's actions inside the equalization graph by delegating each factory to
 * NavGraphHomeDirections. Action ids, argument keys and defaults are therefore defined in one
 * place, and changing a default there changes it here too.
 */
package app.ixsaria.android

import androidx.navigation.NavDirections

class NavGraphEqualizationDirections private constructor() {
  public companion object {
    public fun actionOpenPairingFlow(): NavDirections =
        NavGraphHomeDirections.actionOpenPairingFlow()

    public fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

    public
        fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
        showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
        NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
        showRiskOfNoiseDecreasing)

    public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
        NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
  }
}
