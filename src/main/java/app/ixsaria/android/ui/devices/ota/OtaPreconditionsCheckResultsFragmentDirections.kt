/*
 * Builds the navigation targets reachable from the results screen. Three of them wrap local action
 * IDs in ActionOnlyNavDirections, which carry no arguments. The other three delegate to the
 * devices graph's shared directions.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

/**
 * The private constructor stops callers from making instances, so they use only the companion
 * functions.
 */
class OtaPreconditionsCheckResultsFragmentDirections private constructor() {
  companion object {
    fun actionOpenProductInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_productInformationFragment)

    fun actionOpenOtaPreconditionsCheckFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_otaPreconditionsCheckFragment)

    fun actionOpenOtaRunningUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_otaRunningUpdateFragment)

    fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()

    fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
