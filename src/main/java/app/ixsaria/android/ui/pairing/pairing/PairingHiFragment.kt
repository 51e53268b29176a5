/*
 * Shows the pairing progress screen for Hi devices and turns the user's choices there into
 * view-model calls and logged events. The view model's per-device status map feeds ComposeContent,
 * which detects when pairing has finished and renders PairingScreen. Finish actions either
 * continue with the paired devices, ask before continuing with a partial pairing, or restart.
 * Navigation targets come from the view model's navigateToScreenFlow, collected in onViewCreated.
 * The base class's configuration callbacks restart pairing unless the view model already reports
 * it finished.
 */
package app.ixsaria.android.ui.pairing.pairing

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.pairing.IndividualHiPairingStatus
import app.ixsaria.android.compose.ui.pairing.pairing.PairingFinishedActions
import app.ixsaria.android.compose.ui.pairing.pairing.PairingScreen
import app.ixsaria.android.extensions.flowWhenStarted
import app.ixsaria.data.extensions.sendPairingFlowExitDialogLeave
import app.ixsaria.data.extensions.sendPairingFlowExitDialogStay
import app.ixsaria.data.extensions.sendPairingFlowPairingFailureTryAgain
import app.ixsaria.data.extensions.sendPairingFlowSingleHiCancel
import app.ixsaria.data.extensions.sendPairingFlowSingleHiConfirm
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.showMaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class PairingHiFragment : Hilt_PairingHiFragment(true) {
    private companion object {
        const val SCREEN_VIEW_START_PAIRING = "Start pairing"
        const val SCREEN_VIEW_PAIRING_COMPLETE = "Pairing complete"
        const val SCREEN_NAME = "PairingHiFragment"
    }

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var eventLogger: EventLogger

    private val viewModel: PairingHiViewModel by viewModels()

    /**
     * Set when this fragment itself asked for location, so that requiredConfigurationMet restarts
     * pairing even when hadToRequestUser is false.
     */
    private var isLocationRequested = false

    /**
     * A getter, so each read builds a new configuration from the current string resource; it is
     * read only as the initial value handed to remember.
     */
    private val persistentWithDelaySnackbarConfiguration
        get() = SnackbarConfiguration.PersistentWithDelaySnackbarConfiguration(
            SnackbarType.Info,
            getString(R.string.pairing_snackbar_longconnection),
        )

    override fun logScreen() {
        screenLogger.logScreen(SCREEN_VIEW_START_PAIRING, SCREEN_NAME)
    }

    @Composable
    override fun ComposeContent() {
        // Starting from an empty map keeps the finish check below false until the view model emits
        // its first real status map.
        val hiGroupPairingResponse = viewModel.hiPairingStatusMapFlow.collectAsState(initial = emptyMap())
        var snackbarConfiguration by remember { mutableStateOf<SnackbarConfiguration?>(persistentWithDelaySnackbarConfiguration) }

        // Pairing counts as finished when the map is non-empty and no entry is still PAIRING. For
        // example, two devices with one still PAIRING is not finished, while two devices that have
        // both left PAIRING is. This block runs during composition, so it runs again on every
        // recomposition that sees this state.
        if (hiGroupPairingResponse.value.isNotEmpty() && hiGroupPairingResponse.value.values.none { it == IndividualHiPairingStatus.PAIRING }) {
            // No devices are pairing, pairing is finished:
            screenLogger.logScreen(SCREEN_VIEW_PAIRING_COMPLETE, SCREEN_NAME)
            // Setting this to null removes the long-connection hint snackbar.
            snackbarConfiguration = null
            viewModel.setPairingFinished()
        }

        AppTheme(this, AppThemeSurfaceType.DEFAULT) {
            BoxWithSnackbar(snackbarConfiguration) {
                PairingScreen(
                    onBackClicked = ::confirmExit,
                    hiPairingStatusMap = hiGroupPairingResponse.value,
                    logger = eventLogger,
                ) { finishAction ->
                    when (finishAction) {
                        PairingFinishedActions.CONTINUE_WHEN_ALL_PAIRED -> confirmPairingCompleted()
                        PairingFinishedActions.CONTINUE_WHEN_PARTIAL_PAIRED -> confirmContinueWithPartialPairing()
                        // Logs the retry before restarting, and restarting unpairs every device.
                        PairingFinishedActions.TRY_AGAIN -> {
                            eventLogger.sendPairingFlowPairingFailureTryAgain()
                            restartPairing()
                        }
                    }
                }
            }
        }
    }

    /**
     * Back press handler: Leave logs and restarts pairing, while Stay only dismisses the dialog
     * and logs, so pairing keeps running.
     */
    private fun confirmExit() {
        showMaterialDialog(
            titleResId = R.string.pairing_hi_searching_confirm_dialog_title,
            messageResId = R.string.pairing_hi_searching_confirm_dialog_description,
            acceptButtonNameResId = R.string.pairing_hi_searching_confirm_dialog_leave_button,
            onAccept = { _, _ ->
                eventLogger.sendPairingFlowExitDialogLeave()
                restartPairing()
            },
            declineButtonNameResId = R.string.pairing_hi_searching_confirm_dialog_continue_button,
            onDecline = { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendPairingFlowExitDialogStay()
            }
        )
    }

    /**
     * Used when only some devices paired. Accepting continues with the devices already paired, and
     * Cancel dismisses the dialog and leaves the screen as it is.
     */
    private fun confirmContinueWithPartialPairing() {
        showMaterialDialog(
            titleResId = R.string.pairing_alert_connectoneside_title,
            messageResId = R.string.pairing_alert_connectoneside_message,
            acceptButtonNameResId = R.string.pairing_alert_connectoneside_button_confirm,
            onAccept = { _, _ ->
                confirmPairingCompleted()
                eventLogger.sendPairingFlowSingleHiConfirm()
            },
            declineButtonNameResId = R.string.common_action_cancel,
            onDecline = { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendPairingFlowSingleHiCancel()
            }
        )
    }

    private fun confirmPairingCompleted() {
        viewModel.continueWithPairedDevices()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle scope, so collection ends when the view is destroyed and each
        // destination the view model emits is navigated to.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateToScreenFlow.flowWhenStarted(this@PairingHiFragment).collect {
                navigate(it)
            }
        }
    }

    /**
     * Remembers the request so the later configuration-met callback knows a prompt happened.
     */
    override fun onGlobalLocationDisabled() {
        permissionRequester.request()
        isLocationRequested = true
    }

    override fun requiredConfigurationNotMet() {
        // Once pairing is finished, a change in configuration no longer triggers unpairing.
        if (viewModel.isPairingFinished.value == true) return
        restartPairing()
    }

    override fun requiredConfigurationMet(hadToRequestUser: Boolean) {
        if (viewModel.isPairingFinished.value == true) return
        // Restarts only if the user was prompted, either by the base class or by this fragment's
        // location request. If the configuration was already met without a prompt, the pairing in
        // progress is left alone.
        if (hadToRequestUser || isLocationRequested) {
            restartPairing()
        }
    }

    /**
     * All restart paths come here. The call unpairs all devices and gives the temporary-screen
     * direction to the view model rather than navigating from this fragment.
     */
    private fun restartPairing() {
        viewModel.unpairAllDevices(PairingHiFragmentDirections.actionGoToTemporaryScreen())
    }
}
