/*
 * Gives the tap control graph three actions, each delegating to NavGraphDevicesDirections and
 * returning that class's directions without change.
 */
package app.ixsaria.android

import androidx.navigation.NavDirections

class NavGraphTapControlDirections private constructor() {
  public companion object {
    public fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    public fun actionOpenPairingFlow(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairingFlow()

    public fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
