/*
 * Shows a loading message while the view model starts account termination, then navigates to the
 * profile screen from onActionComplete.
 */
package app.ixsaria.android.ui.account.terminate

import app.ixsaria.android.common.R
import app.ixsaria.ui.common.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TerminateAccountRequestFragment : Hilt_TerminateAccountRequestFragment(
    R.string.account_redirection_loading,
) {

    override fun startAction() {
        viewModel.startAccountTermination()
    }

    override fun onActionComplete() =
        navigate(TerminateAccountRequestFragmentDirections.actionTerminateAccountRequestFragmentToProfileFragment())
}
