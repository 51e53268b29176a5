/*
 * Builds the navigation actions reachable from the instructions screen. Discovery uses a local
 * action id with no arguments, while the other two delegate to the pairing graph's shared
 * directions.
 */
package app.ixsaria.android.ui.pairing.typeassessment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphPairingDirections
import app.ixsaria.android.R

public class PairingHiInstructionsFragmentDirections private constructor() {
  public companion object {
    public fun actionOpenDiscoveryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_discoveryFragment)

    /**
     * The flag defaults to false and is forwarded unchanged.
     */
    public fun actionOpenStartRequisite(connectionManagementAfterPairing: Boolean = false):
        NavDirections =
        NavGraphPairingDirections.actionOpenStartRequisite(connectionManagementAfterPairing)

    public fun actionGoToTemporaryScreen(): NavDirections =
        NavGraphPairingDirections.actionGoToTemporaryScreen()
  }
}
