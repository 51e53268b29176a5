/*
 * Provides the one navigation action out of the OTA-interrupted screen, leading to the
 * confirmation screen and carrying no arguments.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class OtaUpdateInterruptedFragmentDirections private constructor() {
  companion object {
    fun actionOtaUpdateInterruptedToConfirmationRemovingHi(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otaUpdateInterrupted_to_confirmationRemovingHi)
  }
}
