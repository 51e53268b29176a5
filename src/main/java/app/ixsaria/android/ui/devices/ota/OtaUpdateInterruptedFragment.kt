/*
 * Shows an error screen after a firmware update was interrupted, picking its wording from the
 * interruptionType navigation argument. Both variants have a primary button that leads to the
 * confirmation screen and a cancel button that pops the back stack. Only the variant for types
 * other than UNEXPECTED_EXIT adds a troubleshooting link. When skipInterruptionScreen is set, no
 * view is created and navigation goes straight to the confirmation screen.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.ota.OtaInstallationErrorScreen
import app.ixsaria.domain.models.ota.OtaUpdateInterruptionType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OtaUpdateInterruptedFragment : Hilt_OtaUpdateInterruptedFragment() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val args: OtaUpdateInterruptedFragmentArgs by navArgs()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Only UNEXPECTED_EXIT gets the interrupted wording. Every other interruption type
            // falls through to the generic installation-error screen with a try-again button.
            if (args.interruptionType == OtaUpdateInterruptionType.UNEXPECTED_EXIT) {
                OtaInstallationErrorScreen(
                    showCancelButton = true,
                    errorMessage = R.string.ota_interrupted_description2,
                    primaryButtonText = R.string.ota_interrupted_top_button,
                    onPrimaryButtonClick = { gotoConfirmationScreen() },
                    onCancelClick = { navigateBack() },
                    actionMessage = R.string.ota_interrupted_description1,
                )
            } else {
                OtaInstallationErrorScreen(
                    showCancelButton = true,
                    actionMessage = R.string.ota_running_update_error_installation_error2,
                    primaryButtonText = R.string.ota_running_update_error_try_again_button,
                    onPrimaryButtonClick = { gotoConfirmationScreen() },
                    onCancelClick = { navigateBack() },
                    onTroubleshootingClick = {
                        openUrlInExternalBrowser(R.string.ota_running_update_error_troubleshooting_link)
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Go straight to the confirmation screen when the interruption screen is to be skipped
        return if (args.skipInterruptionScreen) {
            // Navigation runs inside onCreateView and null is returned, so on this path the
            // fragment never shows a view of its own.
            gotoConfirmationScreen()
            null
        } else {
            // Back status is set to false only when the screen is actually shown, and the skip
            // path leaves it unchanged.
            onBackPressedManager.setBackStatus(false)
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    private fun navigateBack() {
        requireView().findNavController().popBackStack()
    }

    /**
     * The skip path and both button variants share this action, so changing the destination here
     * changes it for every interruption type at once.
     */
    private fun gotoConfirmationScreen() {
        val action =
            OtaUpdateInterruptedFragmentDirections.actionOtaUpdateInterruptedToConfirmationRemovingHi()
        navigate(action)
    }
}
