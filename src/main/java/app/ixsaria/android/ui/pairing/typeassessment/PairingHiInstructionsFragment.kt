/*
 * Shows the pairing instructions screen and turns its two user actions into navigation. On
 * creation the fragment asks its view model to store a fresh pairing id. Compose then renders the
 * screen inside the default themed surface, with a callback that sends GO_TO_DISCOVERY to the
 * discovery destination and GO_BACK to back navigation. Screen views are logged under fixed names,
 * and a disabled-location callback triggers a permission request.
 */
package app.ixsaria.android.ui.pairing.typeassessment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionAction
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionsScreen
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PairingHiInstructionsFragment : Hilt_PairingHiInstructionsFragment(false) {
    private companion object {
        @Deprecated("Deprecated")
        const val SCREEN_NAME = "PairingHiInstructionsFragment"

        @Deprecated("Deprecated")
        const val SCREEN_VIEW_PAIRING_INSTRUCTIONS = "Pairing Instructions"
    }

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var eventLogger: EventLogger

    private val viewModel: PairingHiInstructionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation with saved state, while the view model
        // survives, so each recreation stores another new random id.
        viewModel.setDevicePairingId()
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // The reference resolves to the private navigate overload taking
            // PairingHiInstructionAction, chosen by the function type the screen expects.
            PairingHiInstructionsScreen(::navigate, eventLogger)
        }
    }

    /**
     * The inner navigate call is the imported extension taking NavDirections, selected by argument
     * type, so this does not recurse.
     */
    private fun navigate(direction: PairingHiInstructionAction) = when (direction) {
        PairingHiInstructionAction.GO_TO_DISCOVERY -> navigate(
            PairingHiInstructionsFragmentDirections.actionOpenDiscoveryFragment(),
        )

        PairingHiInstructionAction.GO_BACK -> navigateBack()
    }

    override fun onGlobalLocationDisabled() {
        // Responds to global location being turned off by calling request on permissionRequester.
        permissionRequester.request()
    }

    override fun logScreen() {
        screenLogger.logScreen(SCREEN_VIEW_PAIRING_INSTRUCTIONS, SCREEN_NAME)
    }
}
