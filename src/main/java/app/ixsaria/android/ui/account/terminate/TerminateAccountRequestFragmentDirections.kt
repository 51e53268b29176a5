/*
 * Provides the argument-free navigation action from account termination to the profile screen; the
 * private constructor leaves only the companion factory usable.
 */
package app.ixsaria.android.ui.account.terminate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class TerminateAccountRequestFragmentDirections private constructor() {
  companion object {
    fun actionTerminateAccountRequestFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(
      R.id.action_terminateAccountRequestFragment_to_profileFragment)
  }
}
