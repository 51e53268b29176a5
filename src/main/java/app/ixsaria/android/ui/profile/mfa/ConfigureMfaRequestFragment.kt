/*
 * Fragment that starts MFA configuration through the inherited view model and, once the action
 * completes, navigates to the profile screen; the base class gets the loading text resource.
 */
package app.ixsaria.android.ui.profile.mfa

import app.ixsaria.android.common.R
import app.ixsaria.ui.common.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConfigureMfaRequestFragment : Hilt_ConfigureMfaRequestFragment(R.string.account_redirection_loading) {

    override fun startAction() {
        viewModel.startConfigureMfa()
    }

    override fun onActionComplete() {
        // Leaves this screen for the profile screen through the nav graph action, with no
        // arguments.
        navigate(ConfigureMfaRequestFragmentDirections.actionConfigureMfaRequestFragmentToProfileFragment())
    }
}
