/*
 * Shows a loading screen while the account is created: startAction asks the view model to create
 * the account, and onActionComplete moves to the account created screen, passing on the origin it
 * received.
 */
package app.ixsaria.android.ui.account.login.create

import androidx.navigation.fragment.navArgs

import app.ixsaria.android.common.R
import app.ixsaria.ui.common.extensions.navigate

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateAccountRequestFragment :
    Hilt_CreateAccountRequestFragment(R.string.account_redirection_loading) {

    private val args: CreateAccountRequestFragmentArgs by navArgs()

    override fun startAction() {
        viewModel.startCreateAccount()
    }

    override fun onActionComplete() {
        navigate(
            directions = CreateAccountRequestFragmentDirections
                .actionLoginShowAccountCreated(args.from),
        )
    }
}
