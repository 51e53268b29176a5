/*
 * Runs the change-password request through an inherited request screen that is given a loading
 * string resource: startAction asks the view model to begin it, and onActionComplete returns to
 * the profile screen.
 */
package app.ixsaria.android.ui.profile.changepassword

import app.ixsaria.android.common.R
import app.ixsaria.android.ui.account.BaseAuthRequestFragment
import app.ixsaria.ui.common.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePasswordRequestFragment : Hilt_ChangePasswordRequestFragment(R.string.account_redirection_loading) {

    override fun startAction() = viewModel.startChangePassword()
    override fun onActionComplete() = navigate(ChangePasswordRequestFragmentDirections.actionChangePasswordRequestFragmentToProfileFragment())

}
