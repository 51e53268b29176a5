package app.ixsaria.health.common.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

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
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus.DISCONNECTED
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus.UNKNOWN
import app.ixsaria.ui.common.utils.LiveEvent
import app.ixsaria.ui.common.utils.ReEmittingFlow
import app.ixsaria.ui.common.utils.asLiveEvent
import app.ixsaria.ui.common.utils.reEmittingFlow

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.transform

/**
 * Reduces the per-Hi connection states to one status for the snackbar, and emits nothing while the
 * mode is AllDisabled or Hi's are being removed.
 */
class SnackbarConnectionViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    getHiManagerModeFlowUseCase: GetHiManagerModeFlowUseCase,
    override val removeDeviceUseCase: RemoveDeviceUseCase
) : ViewModel(), HiRemovalHandler {

    // Flag indicating if the next occurrence of the 'Disconnected' state should be ignored.
    var shouldIgnoreNextDisconnectedEvent = false

    // Flow indicating if evaluation of disconnected states should be stopped.
    private val isDisabledFlow: Flow<Boolean> = combine(
        getHiManagerModeFlowUseCase(), areHisBeingRemovedFlow
    ) { advancedHiManagerMode, areHisBeingRemoved ->
            advancedHiManagerMode == HiManagerMode.AllDisabled || areHisBeingRemoved
    }

    // Flow with the last device connection status of the Hi's.
    private val hiConnectionStatusFlow: Flow<DevicesConnectionStatus> =
        getAdvancedHiStateUseCase()
            .debounce(Constants.debounceDelay)
            .transform { map ->
                when {
                    // Branch order sets precedence: one Disconnected entry wins over any
                    // Connecting or Connected entry, so a map with one Disconnected and one
                    // Connected Hi yields DISCONNECTED.
                    map.isNotEmpty() && map.values.any { state -> state == HiConnectionState.Disconnected } -> {
                        // A suppressed Disconnected map emits nothing, so observers keep the
                        // previous status.
                        if (!shouldIgnoreNextDisconnectedEvent) {
                            emit(DISCONNECTED)
                        }
                    }

                    map.isNotEmpty() && map.values.any { state -> state == HiConnectionState.Connecting } -> {
                        emit(CONNECTING)
                    }

                    // A single Connected entry is enough, as long as no entry is Disconnected or
                    // Connecting.
                    map.isNotEmpty() && map.values.any { state -> state is HiConnectionState.Connected } -> {
                        emit(ALL_PAIRED_CONNECTED)
                    }

                    // This also covers an empty map, because all() is true for no values. A map
                    // matching no branch, such as None mixed with Connected-free non-None states,
                    // emits nothing.
                    map.values.all { it == HiConnectionState.None } || map.values.any { it == HiConnectionState.Unconnectable } -> {
                        emit(UNKNOWN)
                    }
                }
                // The flag is cleared after every debounced map, whatever its state. It therefore
                // suppresses at most the very next evaluated map, and only if that map is a
                // disconnect.
                shouldIgnoreNextDisconnectedEvent = false
            }.distinctUntilChanged()

    private val hiConnectionStatusWithTriggerFlow: ReEmittingFlow<DevicesConnectionStatus> =
        reEmittingFlow(hiConnectionStatusFlow)

    // LiveData exposing the device connection status of the Hi's, filtered by the skip connecting state logic and isDisabledFlow.
    val hiConnectionStatusLD: LiveEvent<DevicesConnectionStatus> = hiConnectionStatusWithTriggerFlow
        .runningReduce { previous, current ->
            // Ignore CONNECTING status if it follows a DISCONNECTED state
            if (ignoreConnectingStatus(previous, current)) previous else current
        }.combineTransform(isDisabledFlow) { hiConnectionStatus, isDisabled ->
            // Only emit if evaluation is enabled
            if (!isDisabled) emit(hiConnectionStatus)
        }.distinctUntilChanged()
        .asLiveEvent(viewModelScope.coroutineContext)

    // LiveData exposing the disabled state.
    val connectionSnackbarDisabledLD: LiveData<Boolean> = isDisabledFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Determines whether the CONNECTING status should be ignored based on the previous status.
     * The CONNECTING status is ignored if it follows a DISCONNECTED state.
     *
     * @param previous The previous device connection status.
     * @param current The current device connection status.
     * @return True if the CONNECTING status should be ignored, false otherwise.
     */
    private fun ignoreConnectingStatus(previous: DevicesConnectionStatus?, current: DevicesConnectionStatus): Boolean =
        previous != null && previous.isDisconnected && current == CONNECTING
}
