package app.ixsaria.android.ui.account.login.create

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.navArgs

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.ResultStatusScreen
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AccountCreatedFragment : Hilt_AccountCreatedFragment() {

    private val args: AccountCreatedFragmentArgs by navArgs()

    @Inject lateinit var backPressedManager: OnBackPressedManager

    @Inject lateinit var onBackPressedManager: OnBackPressedManager

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            ResultStatusScreen(
                image = Illustrations.accountCreated,
                messageText = stringResource(R.string.accountactivated_title),
                secondaryText = stringResource(R.string.accountactivated_description),
                buttonText = R.string.accountactivated_buttontitle,
            ) {
                // The original `from` is passed on unchanged so the next screen knows where
                // authentication was requested.
                navigate(
                    directions = AccountCreatedFragmentDirections
                        .actionAccountCreatedToDataLoggingConsentAfterAuth(args.from),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is disabled once the view exists, so the button is the only way to leave this
        // screen, and it leads on to the data-logging consent step.
        onBackPressedManager.disableBack()
    }
}
