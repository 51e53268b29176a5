/*
 * Builds the argument-free navigation action from the change-password request screen to the
 * profile screen; the private constructor leaves the companion factory as the only entry point.
 */
package app.ixsaria.android.ui.profile.changepassword

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class ChangePasswordRequestFragmentDirections private constructor() {
  companion object {
    @CheckResult
    fun actionChangePasswordRequestFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changePasswordRequestFragment_to_profileFragment)
  }
}
