/*
 * Drives the screen for a running firmware over-the-air update, picking a progress, success or
 * error screen from the status in the view model's firmwareUpdateFlow. Before the view exists it
 * initialises the HiManagerModeViewModel and calls disableBack. Because of that, the screen is
 * left through the success and cancel actions, and both call setCommonMode, log an event and
 * navigate. While the status reports in progress, the activity's keep-screen-on state is turned
 * on. Try again logs an event and asks the view model to restart the update.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.ResultStatusScreen
import app.ixsaria.android.compose.ui.devices.ota.UpdatingScreen
import app.ixsaria.android.compose.ui.devices.ota.OtaUpdateErrorScreen
import app.ixsaria.android.extensions.changeKeepScreenOnState
import app.ixsaria.data.extensions.sendOtaUnsuccessfullyUpdatedTryAgainEvent
import app.ixsaria.data.extensions.sendOtaUnsuccessfullyUpdatedTryCancelEvent
import app.ixsaria.data.extensions.sendOtaFirmwareUpdateDoneEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OtaRunningUpdateFragment : Hilt_OtaRunningUpdateFragment() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val viewModel by viewModels<OtaRunningUpdateViewModel>()
    /**
     * Built lazily through the injected factory, so first access must come after Hilt injection.
     */
    private val hiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super.onCreateView, so the mode model is initialised and back is disabled
        // before any composed content can use them.
        hiManagerModeViewModel.init()
        onBackPressedManager.disableBack()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun ComposeContent() {
        // The initial state stands in until the flow first emits, so status is always readable.
        val firmwareUpdateProgressState by viewModel.firmwareUpdateFlow.collectAsState(
            OtaUpdateProcessStateUI.createInitState()
        )
        val updateStatus = firmwareUpdateProgressState.status


        // Keyed on the boolean rather than the whole state, so progress updates do not restart the
        // effect; it reruns only when in-progress flips, passing the new value to the window flag.
        LaunchedEffect(updateStatus.isInProgress()) {
            requireActivity().changeKeepScreenOnState(updateStatus.isInProgress())
        }

        val tryAgainAction = {
            eventLogger.sendOtaUnsuccessfullyUpdatedTryAgainEvent()
            viewModel.restartUpdate()
        }

        // Resets the mode before leaving, matching the success path, since back is disabled here.
        val cancelAction = {
            hiManagerModeViewModel.setCommonMode()
            eventLogger.sendOtaUnsuccessfullyUpdatedTryCancelEvent()
            navigate(OtaRunningUpdateFragmentDirections.actionOpenBackToBeginning())
        }

        when (updateStatus) {
            // PREPARING and RUNNING share the progress screen, which gets the whole state.
            OtaAppUpdateStatus.PREPARING,
            OtaAppUpdateStatus.RUNNING -> AppTheme(AppThemeSurfaceType.SMOKED) {
                UpdatingScreen(firmwareUpdateProgressState)
            }

            OtaAppUpdateStatus.SUCCESS -> AppTheme(AppThemeSurfaceType.SMOKED) {
                ResultStatusScreen(
                    image = Illustrations.phoneStar,
                    messageText = stringResource(R.string.ota_running_update_success_message),
                    buttonText = R.string.common_action_done,
                    onClick = {
                        hiManagerModeViewModel.setCommonMode()
                        eventLogger.sendOtaFirmwareUpdateDoneEvent()
                        navigate(OtaRunningUpdateFragmentDirections.actionOpenHome())
                    }
                )
            }

            else -> AppTheme(AppThemeSurfaceType.DEFAULT) {
                // Every status not matched above, not only named errors, lands here. The
                // troubleshooting link action is passed only for INSTALLATION_ERROR, and null
                // otherwise.
                OtaUpdateErrorScreen(
                    updateStatus,
                    tryAgainAction,
                    cancelAction,
                    if (updateStatus == OtaAppUpdateStatus.INSTALLATION_ERROR) {
                        {
                            openUrlInExternalBrowser(R.string.ota_running_update_error_troubleshooting_link)
                        }
                    } else {
                        null
                    }
                )
            }
        }
    }

}
