/*
 * Builds the navigation directions from the pairing screen: to discovery, to the Bluetooth Classic
 * flow with a BluetoothClassicPairingNavigation argument, and two delegating to the shared
 * pairing-graph directions. Only the Bluetooth Classic action needs its own NavDirections type,
 * since it must pack its argument into a Bundle.
 */
package app.ixsaria.android.ui.pairing.pairing

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphPairingDirections
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingNavigation

import java.io.Serializable

class PairingHiFragmentDirections private constructor() {
    /**
     * Private so callers get it only as NavDirections through the factory below; as a data class,
     * two instances with equal arguments compare equal.
     */
    private data class ActionOpenBluetoothClassicFlowFragment(
        val bluetoothClassicPairingNavigateTo: BluetoothClassicPairingNavigation
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_bluetoothClassicFlowFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                // A new Bundle is built on each read of arguments.
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable; both branches use the key bluetoothClassicPairingNavigateTo.
                if (Parcelable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
                    result.putParcelable("bluetoothClassicPairingNavigateTo", this.bluetoothClassicPairingNavigateTo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
                    result.putSerializable("bluetoothClassicPairingNavigateTo", this.bluetoothClassicPairingNavigateTo as Serializable)
                } else {
                    // The check is on the class, not the value, so if the type implements neither
                    // interface every read of arguments throws.
                    throw UnsupportedOperationException(BluetoothClassicPairingNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionOpenDiscovery(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_discovery)

        fun actionOpenBluetoothClassicFlowFragment(
            bluetoothClassicPairingNavigateTo: BluetoothClassicPairingNavigation
        ): NavDirections = ActionOpenBluetoothClassicFlowFragment(bluetoothClassicPairingNavigateTo)

        fun actionOpenStartRequisite(
            connectionManagementAfterPairing: Boolean = false
        ): NavDirections =
            NavGraphPairingDirections.actionOpenStartRequisite(connectionManagementAfterPairing)

        fun actionGoToTemporaryScreen(): NavDirections =
            NavGraphPairingDirections.actionGoToTemporaryScreen()
    }
}
