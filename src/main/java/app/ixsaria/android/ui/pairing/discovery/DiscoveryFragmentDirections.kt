/*
 * Builds the navigation directions for the discovery screen: one action to the pairing screen,
 * plus two that delegate to the shared pairing-graph directions.
 */
package app.ixsaria.android.ui.pairing.discovery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphPairingDirections
import app.ixsaria.android.R

class DiscoveryFragmentDirections private constructor() {
    companion object {
        fun actionOpenPairingHiFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_pairingHiFragment)

        /**
         * connectionManagementAfterPairing defaults to false and is passed unchanged to the
         * graph-level action.
         */
        fun actionOpenStartRequisite(
            connectionManagementAfterPairing: Boolean = false
        ): NavDirections =
            NavGraphPairingDirections.actionOpenStartRequisite(connectionManagementAfterPairing)

        fun actionGoToTemporaryScreen(): NavDirections =
            NavGraphPairingDirections.actionGoToTemporaryScreen()
    }
}
