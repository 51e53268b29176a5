/*
 * Starts the login action and, when the base class signals completion, navigates to one of two
 * destinations, chosen by the request origin in this fragment's arguments, passing that origin
 * along.
 */
package app.ixsaria.android.ui.account.login

import androidx.navigation.fragment.navArgs

import app.ixsaria.android.common.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.ui.common.extensions.navigate

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginRequestFragment : Hilt_LoginRequestFragment(R.string.login_loading) {
    /**
     * Parsed lazily from the fragment's arguments on first access.
     */
    private val args by navArgs<LoginRequestFragmentArgs>()

    override fun startAction() = viewModel.startLogin()

    override fun onActionComplete() {
        when (args.from) {
            AuthRequestOrigin.PROFILE -> {
                val action =
                    LoginRequestFragmentDirections.actionLoginRequestToDataLoggingConsentAfterAuthFromProfile(args.from)
                navigate(action)
            }

            // Both origins share one action, but the origin itself is still forwarded, so the
            // destination can tell them apart.
            AuthRequestOrigin.ONBOARDING, AuthRequestOrigin.HEALTH_TOUR -> {
                val action =
                    LoginRequestFragmentDirections.actionLoginRequestToDataLoggingConsentAfterAuthFromCreateAccount(args.from)
                navigate(action)
            }
        }
    }
}
