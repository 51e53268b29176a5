/*
 * Supplies the single navigation action from this confirmation screen to the running-update
 * destination; the private constructor leaves only the companion factory usable.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

public class ConfirmationRemovingHiWhileInterruptedFragmentDirections private constructor() {
  public companion object {
    public fun actionConfirmationRemovingHiToOtaRunningUpdate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_confirmationRemovingHi_to_otaRunningUpdate)
  }
}
