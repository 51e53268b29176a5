/*
 * Supplies navigation actions for the connection management screen. One action is built here from
 * its resource id, and three delegate to NavGraphDevicesDirections, so they stay the same as the
 * device graph's shared actions.
 */
package app.ixsaria.android.ui.devices.connectionmanagement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

class ConnectionManagementFragmentDirections private constructor() {
  companion object {
    /**
     * This action carries no arguments, so its id alone picks the destination.
     */
    fun actionOpenFittingSession(): NavDirections = ActionOnlyNavDirections(R.id.action_open_fitting_session)

    fun actionOpenPairIntroFragment(): NavDirections = NavGraphDevicesDirections.actionOpenPairIntroFragment()

    fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()

    fun actionOpenDevicesFragment(): NavDirections = NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
