/*
 * Supplies the navigation actions available from the OTA precondition fragment. One action belongs
 * to this fragment, and the other three delegate to the devices navigation graph's shared actions.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

public class OtaPreconditionsCheckFragmentDirections private constructor() {
  public companion object {
    /**
     * The action takes no arguments, so only its action id is wrapped.
     */
    public fun actionOtaPreconditionsCheckFragmentToConfirmationRemovingHiFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_otaPreconditionsCheckFragment_to_confirmationRemovingHiFragment)

    public fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    public fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()

    public fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
