/*
 * Builds the argument-free navigation action from the change-username request screen to the
 * profile screen; the private constructor leaves the companion factory as the only entry point.
 */
package app.ixsaria.android.ui.profile.changeusername

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class ChangeUsernameRequestFragmentDirections private constructor() {
  companion object {
    @CheckResult
    fun actionChangeUsernameRequestFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeUsernameRequestFragment_to_profileFragment)
  }
}
