/*
 * Returns three navigation actions that carry only an action id and no arguments, for the pair
 * intro, pairing flow and devices destinations.
 */
package app.ixsaria.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDevicesDirections private constructor() {
  companion object {
    public fun actionOpenPairIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_pairIntroFragment)

    public fun actionOpenPairingFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_pairingFlow)

    public fun actionOpenDevicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_devicesFragment)
  }
}
