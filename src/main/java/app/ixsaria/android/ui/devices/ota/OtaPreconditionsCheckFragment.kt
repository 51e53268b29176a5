/*
 * Shows the OTA precondition screen inside a Hilt-injected fragment, drawing Compose content from
 * two view-model flows and turning clicks into navigation. The paired-devices flag and the string
 * container are collected as state, so the screen recomposes whenever either flow emits. A
 * start-update click logs an event and then navigates to the confirmation destination.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.ota.OtaPreconditionsScreen
import app.ixsaria.data.extensions.sendOtaProductInformationStartUpdateEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OtaPreconditionsCheckFragment : Hilt_OtaPreconditionsCheckFragment() {

    /**
     * The view model is scoped to this fragment and created lazily, on first access inside
     * ComposeContent.
     */
    private val viewModel by viewModels<OtaPreconditionsCheckViewModel>()

    @Inject
    lateinit var eventLogger: EventLogger

    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            // Until the flow emits, the screen is drawn as if paired devices are not connected.
            val pairedDevicesConnected by viewModel.pairedDevicesConnectedFlow.collectAsState(
                initial = false
            )
            val otaPreconditionChecksStringContainer by viewModel.otaPreconditionChecksStringContainer.collectAsState(
                initial = OtaPreconditionChecksStringContainer(true)
            )
            // Each start-update click sends the analytics event before the navigate call runs.
            OtaPreconditionsScreen(
                onBackClick = { navigateBack() },
                otaPreconditionChecksStringContainer = otaPreconditionChecksStringContainer,
                pairedDevicesConnected = pairedDevicesConnected,
                onStartUpdateClick = {
                    eventLogger.sendOtaProductInformationStartUpdateEvent()
                    navigate(
                        OtaPreconditionsCheckFragmentDirections.actionOtaPreconditionsCheckFragmentToConfirmationRemovingHiFragment()
                    )
                }
            )
        }
    }
}
