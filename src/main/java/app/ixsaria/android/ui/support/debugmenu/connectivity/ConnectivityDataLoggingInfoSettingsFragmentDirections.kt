/*
 * Supplies the argument-free navigation action to the connectivity payload debug menu; the private
 * constructor leaves the companion function as the only entry point.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.R

class ConnectivityDataLoggingInfoSettingsFragmentDirections private constructor() {
  companion object {
    fun openConnectivityPayloadDebugMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.open_connectivityPayloadDebugMenuFragment)
  }
}
