/*
 * Shows an over-the-air update confirmation screen with the safety illustration and tracks whether
 * the user has ticked the confirmation. When the continue button is pressed, it navigates to the
 * running-update destination. The injected back-press manager's back status is set to false once
 * the view exists.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.devices.ota.OtaConfirmationScreen
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmationRemovingHiWhileInterruptedFragment : Hilt_ConfirmationRemovingHiWhileInterruptedFragment() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so it is applied again each time the view is recreated.
        onBackPressedManager.setBackStatus(false)
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Starts false and is held only by the composition; the listener writes back each
            // value the screen reports, so isConfirmed follows the latest toggle.
            var state by remember { mutableStateOf(false) }
            OtaConfirmationScreen(
                illustration = Illustrations.safetyInfo,
                isConfirmed = state,
                confirmationClickListener = { state = it},
                continueButtonClick = remember(this) { {
                    navigate(ConfirmationRemovingHiWhileInterruptedFragmentDirections.actionConfirmationRemovingHiToOtaRunningUpdate())
                } },
                null
            )
        }
    }
}
