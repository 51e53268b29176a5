/*
 * Models the outcome of Bluetooth classic pairing as parcelable variants, each setting whether
 * back navigation is enabled.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BluetoothClassicPairingNavigation(
  val isBackButtonEnabled: Boolean = true,
) : Parcelable {
  @Parcelize
  data object Skip : BluetoothClassicPairingNavigation()
  @Parcelize
  data class ShowCtkd(val isScifEnabled: Boolean) : BluetoothClassicPairingNavigation(isBackButtonEnabled = false)
  /**
   * Back is enabled only without a skip option, so the default disables it.
   */
  @Parcelize
  data class ShowNonCtkd(val hasSkipOption: Boolean = true) : BluetoothClassicPairingNavigation(isBackButtonEnabled = !hasSkipOption)
}
