/*
 * Offers the create-account screen's login and registration navigation actions by forwarding to
 * NavGraphCreateAccountDirections, passing the AuthRequestOrigin through unchanged so the next
 * screen receives where the request began.
 */
package app.ixsaria.android.ui.account

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphCreateAccountDirections
import app.ixsaria.android.common.account.AuthRequestOrigin

public class CreateAccountFragmentDirections private constructor() {
  public companion object {
    public fun actionLogin(from: AuthRequestOrigin): NavDirections =
        NavGraphCreateAccountDirections.actionLogin(from)

    public fun actionRegistration(from: AuthRequestOrigin): NavDirections =
        NavGraphCreateAccountDirections.actionRegistration(from)
  }
}
