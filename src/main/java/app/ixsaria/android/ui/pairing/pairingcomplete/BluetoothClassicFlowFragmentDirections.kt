/*
 * Exposes this screen's navigation actions by handing each one to the pairing graph's shared
 * directions.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphPairingDirections

class BluetoothClassicFlowFragmentDirections private constructor() {
    companion object {
        /**
         * Callers that omit the flag get false.
         */
        fun actionOpenStartRequisite(connectionManagementAfterPairing: Boolean = false): NavDirections = NavGraphPairingDirections.actionOpenStartRequisite(connectionManagementAfterPairing)

        fun actionGoToTemporaryScreen(): NavDirections = NavGraphPairingDirections.actionGoToTemporaryScreen()
    }
}
