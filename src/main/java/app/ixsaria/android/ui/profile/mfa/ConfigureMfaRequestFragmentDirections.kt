/*
 * Supplies the argument-free navigation action from the MFA configuration request screen to the
 * profile screen through its companion factory.
 */
package app.ixsaria.android.ui.profile.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class ConfigureMfaRequestFragmentDirections private constructor() {
  companion object {
    fun actionConfigureMfaRequestFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configureMfaRequestFragment_to_profileFragment)
  }
}
