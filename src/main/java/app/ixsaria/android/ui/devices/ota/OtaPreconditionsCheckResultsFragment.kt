/*
 * Shows the results of the OTA precondition checks in a Compose screen and routes the user onward
 * from it. Two view-model flows are collected with initial values, so the screen can draw before
 * either flow emits. The cancel and proceed callbacks each log an event and then navigate, to
 * product information or to the running update. Back handling goes through the injected manager
 * once the view exists.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.ota.OtaResultsScreen
import app.ixsaria.data.extensions.sendOtaFirmwareUpdateCancelEvent
import app.ixsaria.data.extensions.sendOtaFirmwareUpdateProceedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OtaPreconditionsCheckResultsFragment : Hilt_OtaPreconditionsCheckResultsFragment() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject lateinit var onBackPressedManager: OnBackPressedManager

    private val viewModel: OtaPreconditionsCheckResultsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {

            // Reads false until the view model's flow first emits, and is handed to the screen as
            // its Bluetooth flag.
            val pairedDevicesConnected by viewModel.pairedDevicesConnectedFlow
                .collectAsState(initial = false)

            // Until the first emission the screen gets a rechargeable container with an empty
            // results map, so no check rows are shown.
            val otaPreconditionCheckResultStringContainer by viewModel
                .otaPreconditionCheckResultsStringContainer
                .collectAsState(
                    initial = OtaPreconditionCheckResultsStringContainer(
                        isRechargeable = true,
                        results = emptyMap()
                    )
                )

            // The event is sent before navigating, so it is logged while this fragment is still
            // the current destination.
            val cancelClick: () -> Unit = {
                eventLogger.sendOtaFirmwareUpdateCancelEvent()
                navigate(directions = OtaPreconditionsCheckResultsFragmentDirections.actionOpenProductInformationFragment())
            }

            val proceedClick: () -> Unit = {
                eventLogger.sendOtaFirmwareUpdateProceedEvent()
                navigate(directions = OtaPreconditionsCheckResultsFragmentDirections.actionOpenOtaRunningUpdateFragment())
            }

            OtaResultsScreen(
                isBluetoothEnabled = pairedDevicesConnected,
                otaPreconditionCheckResults = otaPreconditionCheckResultStringContainer,
                onCancelClick = cancelClick,
                onProceedClick = proceedClick
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after the super call, once the view has been created, so back is turned off
        // for as long as the screen is shown.
        onBackPressedManager.disableBack()
    }
}
