package app.ixsaria.android.ui.common.connection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.common.DeviceStateConstants
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.ui.common.HiRemovalHandler
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus.ALL_PAIRED_CONNECTED
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus.CONNECTING
import app.ixsaria.ui.common.utils.reEmittingFlow
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * A ViewModel class responsible for managing and exposing the connection state of Fenix-specific devices
 * to the UI layer, which then uses this state to display appropriate connection-related snackbars.
 *
 * @property getAdvancedHiStateUseCase A UseCase for observing device states.
 * @property getHiManagerModeFlowUseCase A UseCase for retrieving the mode of the Hi Manager.
 * @property removeDeviceUseCase A UseCase for initiating device removal and cleanup.
 */
class FenixSnackbarConnectionViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    getHiManagerModeFlowUseCase: GetHiManagerModeFlowUseCase,
    override val removeDeviceUseCase: RemoveDeviceUseCase
) : ViewModel(), HiRemovalHandler {

    // Flag to track if any connection issues were detected on the last reduction:
    private var connectionIssuesDetected = false

    /**
    a flag that should be used (set to true) to ignore the next [DevicesConnectionStatus.DISCONNECTED] event.
    It is reset after every device state update.
     */
    var shouldIgnoreNextDisconnectedEvent = false

    // Flow indicating whether the Snackbar should be hidden, either due to removal in progress or mode changes:
    private val shouldHideSnackbarFlow: Flow<Boolean> = combine(
        getHiManagerModeFlowUseCase(),
        areHisBeingRemovedFlow
    ) { mode, areHearingDevicesBeingRemoved ->
        mode == HiManagerMode.AllDisabled || areHearingDevicesBeingRemoved
    }

    // Flow emitting only when the snackbar should be hidden.
    val hideSnackbarFlow = shouldHideSnackbarFlow.filter { it }

    // Flow to track the connection status of the connected devices:
    private val hiConnectionStatusFlow: Flow<DevicesConnectionStatus> =
        getAdvancedHiStateUseCase()
            .debounce(Constants.debounceDelay)
            .transform { hiStates ->
                if (hiStates.isNotEmpty() && hiStates.values.any { it == HiConnectionState.Disconnected }) {
                    // When skipped, nothing is emitted and downstream keeps the previous status,
                    // because distinctUntilChanged and runningReduce see no new value.
                    if (!shouldIgnoreNextDisconnectedEvent) {
                        emit(DevicesConnectionStatus.DISCONNECTED)
                    }
                } else if (hiStates.isNotEmpty() && hiStates.values.any { it == HiConnectionState.Connecting }) {
                    // Branch order sets precedence. Any Disconnected outranks Connecting, which
                    // outranks Connected, so a map holding one Disconnected and one Connected
                    // device yields DISCONNECTED.
                    emit(DevicesConnectionStatus.CONNECTING)
                } else if (hiStates.isNotEmpty() && hiStates.values.any { it is HiConnectionState.Connected }) {
                    // Connected is matched by type rather than equality, so any Connected variant
                    // counts.
                    emit(DevicesConnectionStatus.ALL_PAIRED_CONNECTED)
                } else if (hiStates.isEmpty() ||
                    hiStates.values.all { it == HiConnectionState.None } ||
                    hiStates.values.any { it == HiConnectionState.Unconnectable }
                ) {
                    // Reached only when no Disconnected, Connecting or Connected value is present.
                    // That covers an empty map, all None, or any Unconnectable.
                    emit(DevicesConnectionStatus.UNKNOWN)
                }
                // Reset after every debounced update, even when nothing was emitted, so a set flag
                // suppresses at most one DISCONNECTED.
                shouldIgnoreNextDisconnectedEvent = false
            }.distinctUntilChanged()

    // Trigger that can re-emit on demand:
    private val hiConnectionStatusWithTriggerFlow = reEmittingFlow(hiConnectionStatusFlow)

    // Adjust the flow based on the runningReduce operation and the shouldHideSnackbarFlow:
    private val adjustedHiConnectionStatusFlow: Flow<DevicesConnectionStatus> =
        hiConnectionStatusWithTriggerFlow
        .runningReduce { previous, current ->
            var newCurrent = previous
            when {
                // A CONNECTING that follows DISCONNECTED while connection issues are flagged is
                // dropped and DISCONNECTED is kept. The flag stays set until
                // connectionIssuesDialogShown clears it and re-emits.
                ignoreConnectingStatus(previous, current) -> Unit // keep the previous one (don't update)
                else -> {
                    // Recomputed on every accepted value, so any accepted non-disconnected status
                    // clears the issue flag.
                    connectionIssuesDetected = current.isDisconnected
                    newCurrent = current
                }
            }
            // runningReduce passes the first status through unchanged, so the first value is never
            // filtered here.
            newCurrent
        }.combineTransform(shouldHideSnackbarFlow) { hiConnectionStatus, shouldHideSnackbar ->
            // this filters values coming while the snackbar should be hidden (e.g. removal in progress)
            if (shouldHideSnackbar.not()) emit(hiConnectionStatus)
        }.distinctUntilChanged()

    // flag set to false after we show the "All devices connected" snackbar once:
    private var canShowAllPairedDevicesConnectedSnackbar = true

    /**
     * The final flow determining the current/updated devices connection status
     * for which to show a connection-related snackbar.
     */
    val connectionStatusToShowSnackbarForFlow: Flow<DevicesConnectionStatus> =
        combine(adjustedHiConnectionStatusFlow, shouldHideSnackbarFlow) { hiConnectionStatus, shouldHideSnackbar ->
            when {
                // Hiding leaves canShowAllPairedDevicesConnectedSnackbar untouched. An
                // ALL_PAIRED_CONNECTED that was already shown is therefore not shown again when
                // hiding ends.
                shouldHideSnackbar -> null // return null in order to filter it later
                // only the first "ALL_PAIRED_CONNECTED" update after another status is shown:
                hiConnectionStatus == ALL_PAIRED_CONNECTED && canShowAllPairedDevicesConnectedSnackbar -> {
                    // This function also re-runs when shouldHideSnackbarFlow changes. Clearing the
                    // flag here stops the same ALL_PAIRED_CONNECTED from being shown twice.
                    canShowAllPairedDevicesConnectedSnackbar = false
                    hiConnectionStatus
                }
                // if we have already shown such "Device connected successfully" snackbar,
                // then discard all following Connected events.
                hiConnectionStatus == ALL_PAIRED_CONNECTED && canShowAllPairedDevicesConnectedSnackbar.not() -> null
                else -> {
                    // Any other status re-arms the flag, so the next ALL_PAIRED_CONNECTED after it
                    // is shown once.
                    canShowAllPairedDevicesConnectedSnackbar = true
                    hiConnectionStatus
                }
            }
        }.filterNotNull()

    /**
     * @return cancellable [Job]
     */
    fun connectionIssuesDialogShown() = viewModelScope.launch {
        // reset the flag
        connectionIssuesDetected = false

        // wait for the disconnected-to-connecting delay before re-emitting
        delay(DeviceStateConstants.connectionDelayValues.disconnectedToConnectingDelay)
        // re-emit the latest connection status:
        hiConnectionStatusWithTriggerFlow.reEmit()
    }

    /**
     * Determines whether a "Connecting" status should be ignored because it directly follows
     * a "Disconnected" status while [connectionIssuesDetected] is set.
     */
    private fun ignoreConnectingStatus(previous: DevicesConnectionStatus?, current: DevicesConnectionStatus?) =
        connectionIssuesDetected && previous?.isDisconnected == true && current == CONNECTING
}
