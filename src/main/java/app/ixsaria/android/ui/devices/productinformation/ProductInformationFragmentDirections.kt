/*
 * Builds the navigation actions that lead away from the product information screen. Two actions
 * are defined here, and the pair intro, pairing flow and devices routes are taken unchanged from
 * NavGraphDevicesDirections. Only the interrupted-OTA action carries an argument, and it is packed
 * into a new Bundle each time arguments is read.
 */
package app.ixsaria.android.ui.devices.productinformation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

class ProductInformationFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same flag compare equal.
   */
  private data class ActionOpenInterruptedOta(
    public val skipInterruptionScreen: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_interruptedOta

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("skipInterruptionScreen", this.skipInterruptionScreen)
        return result
      }
  }

  public companion object {
    public fun actionOpenOtaPreconditionsCheckFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_otaPreconditionsCheckFragment)

    public fun actionOpenInterruptedOta(skipInterruptionScreen: Boolean): NavDirections =
        ActionOpenInterruptedOta(skipInterruptionScreen)

    /**
     * These three routes add no arguments of their own.
     */
    public fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    public fun actionOpenPairingFlow(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairingFlow()

    public fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
