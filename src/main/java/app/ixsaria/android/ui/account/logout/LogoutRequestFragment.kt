/*
 * Runs a logout with a loading text given to its base class. When isForced is set, any emission of
 * the view model's action navigates to account creation with an ONBOARDING origin. Otherwise the
 * inherited observation is used, and on completion the fragment navigates up.
 */
package app.ixsaria.android.ui.account.logout

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.common.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.ui.common.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogoutRequestFragment : Hilt_LogoutRequestFragment(R.string.logout_loading) {
    private val args: LogoutRequestFragmentArgs by navArgs()

    override fun observeAuthAction() {
        if (args.isForced) {
            // The emitted value is ignored. The observer is tied to the view's lifecycle, so it
            // stops when the view is destroyed.
            viewModel.actionLD.observe(viewLifecycleOwner) {
                navigate(LogoutRequestFragmentDirections.actionCreateAccount(AuthRequestOrigin.ONBOARDING))
            }
        } else {
            super.observeAuthAction()
        }
    }

    override fun startAction() {
        viewModel.startLogout(args.isForced)
    }

    override fun onActionComplete() {
        findNavController().navigateUp()
    }
}
