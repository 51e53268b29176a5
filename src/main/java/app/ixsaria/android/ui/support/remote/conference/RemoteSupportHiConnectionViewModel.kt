/*
 * Turns the remote-support device states and the paired group into one connection state for each
 * side, then exposes them as UI connection states and two all-sides LiveData flags. Each time
 * either source emits, a map with one entry per side is built and passed to the left and right
 * emitters in that order. A fresh connection is not shown straight away: a cancellable job steps
 * that side through Connecting, JustConnected and Normal with timed pauses.
 */
package app.ixsaria.android.ui.support.remote.conference

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportDeviceStatesUseCase
import app.ixsaria.ui.common.ui.common.Constants
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RemoteSupportHiConnectionViewModel @Inject constructor(
    getRemoteSupportDeviceStatesUseCase: GetRemoteSupportDeviceStatesUseCase,
    getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Holds the running timed sequence for one side. It is cancelled whenever that side gets any
     * state that does not start a sequence, so a stale delay cannot overwrite a newer state.
     */
    private var leftJob: Job? = null
    private var rightJob: Job? = null

    /**
     * Emits a fresh map each time either upstream flow emits, once both have emitted at least
     * once.
     */
    private val connectionStatesFlow = getRemoteSupportDeviceStatesUseCase()
        .combine(getPairedHiGroupUseCase()) { states, pairedHiGroup -> states.toHiConnectionStateMap(pairedHiGroup) }

    private val leftConnectionStateFlow =
        MutableStateFlow<HiConnectionState>(HiConnectionState.Disconnected)
    private val rightConnectionStateFlow =
        MutableStateFlow<HiConnectionState>(HiConnectionState.Disconnected)
    val uiConnectionStateFlowLeft = leftConnectionStateFlow.mapToConnectionState()
    val uiConnectionStateFlowRight = rightConnectionStateFlow.mapToConnectionState()
    /**
     * A missing side (None) counts as disconnected only if the other side really is Disconnected.
     * So (Disconnected, None) gives true, while (None, None) gives false.
     */
    private val areAllDisconnectedFlow =
        leftConnectionStateFlow.combine(rightConnectionStateFlow) { l, r ->
            l == HiConnectionState.Disconnected && r == HiConnectionState.Disconnected ||
                    l == HiConnectionState.Disconnected && r == HiConnectionState.None ||
                    l == HiConnectionState.None && r == HiConnectionState.Disconnected
        }
    /**
     * JustConnected does not count here, so this flag turns true only after the timed sequence has
     * reached Normal.
     */
    private val areAllNormalFlow =
        leftConnectionStateFlow.combine(rightConnectionStateFlow) { l, r ->
            l == HiConnectionState.Connected.Normal && r == HiConnectionState.Connected.Normal ||
                    l == HiConnectionState.Connected.Normal && r == HiConnectionState.None ||
                    l == HiConnectionState.None && r == HiConnectionState.Connected.Normal
        }

    /**
     * distinctUntilChanged keeps repeated equal flags from reaching observers. asLiveData collects
     * only while the LiveData has active observers.
     */
    val areAllDisconnectedLD: LiveData<Boolean> = areAllDisconnectedFlow.distinctUntilChanged().asLiveData()
    val areAllNormalLD: LiveData<Boolean> = areAllNormalFlow.distinctUntilChanged().asLiveData()

    init {
        // Collects for the whole lifetime of viewModelScope. Per side, states[...] is null when
        // nothing was mapped, and orDefault turns that into None.
        viewModelScope.launch(context = ioDispatcher) {
            connectionStatesFlow.collect { states ->
                emitLeftSide(states[HiSide.LEFT])
                emitRightSide(states[HiSide.RIGHT])
            }
        }
    }

    private suspend fun emitLeftSide(state: HiConnectionState?) {
        if (state == HiConnectionState.Disconnected) {
            leftJob?.cancel()
            leftConnectionStateFlow.emit(state.orDefault())
        } else if (state is HiConnectionState.Connected.JustConnected) {
            // A repeated CONNECTED leaves a sequence that is already at JustConnected or Normal
            // alone. If the side is still at Connecting from an earlier sequence, that sequence is
            // cancelled and started again.
            if (leftConnectionStateFlow.value != HiConnectionState.Connected.JustConnected && leftConnectionStateFlow.value != HiConnectionState.Connected.Normal) {
                leftJob?.cancel()
                leftJob = viewModelScope.launch(context = ioDispatcher) {
                    leftConnectionStateFlow.emitConnectedSteps()
                }
            }
        } else {
            leftJob?.cancel()
            leftConnectionStateFlow.emit(state.orDefault())
        }
    }

    private suspend fun emitRightSide(state: HiConnectionState?) {
        if (state == HiConnectionState.Disconnected) {
            rightJob?.cancel()
            rightConnectionStateFlow.emit(state.orDefault())
        } else if (state == HiConnectionState.Connected.JustConnected) {
            // Connected only has the JustConnected and Normal subtypes, as the exhaustive when
            // below shows. So this matches the left side's check.
            if (rightConnectionStateFlow.value !is HiConnectionState.Connected) {
                rightJob?.cancel()
                rightJob = viewModelScope.launch(context = ioDispatcher) {
                    rightConnectionStateFlow.emitConnectedSteps()
                }
            }
        } else {
            rightJob?.cancel()
            rightConnectionStateFlow.emit(state.orDefault())
        }
    }

    // Steps through Connecting and JustConnected with timed pauses before settling on Normal.
    private suspend fun MutableStateFlow<HiConnectionState>.emitConnectedSteps() {
        // If the owning job is cancelled during either delay, the later emits never happen.
        this.emit(HiConnectionState.Connecting)
        delay(Constants.remoteSupportConnectingTimer)
        this.emit(HiConnectionState.Connected.JustConnected)
        delay(Constants.remoteSupportConnectedTimer)
        this.emit(HiConnectionState.Connected.Normal)
    }

    private fun HiConnectionState?.orDefault(): HiConnectionState {
        return this ?: HiConnectionState.None
    }

    private fun MutableStateFlow<HiConnectionState>.mapToConnectionState(): Flow<ConnectionState> = this.map { state ->
        when (state) {
            // Both connected sub-states look the same in the UI. Unconnectable is shown as
            // Disconnected, and None hides the side as not paired.
            HiConnectionState.Connected.Normal, HiConnectionState.Connected.JustConnected -> ConnectionState.Connected(isRechargeable = false)
            HiConnectionState.Connecting -> ConnectionState.Connecting(isRechargeable = false)
            HiConnectionState.Disconnected -> ConnectionState.Disconnected(isRechargeable = false)
            HiConnectionState.None -> ConnectionState.NotVisible.NotPaired
            HiConnectionState.Unconnectable -> ConnectionState.Disconnected(isRechargeable = false)
        }
    }

    private fun Map<HiSide, HiState>.toHiConnectionStateMap(pairedHiGroup: PairedHiGroup): Map<HiSide, HiConnectionState> {
        // Every HiSide entry gets a key, with a null value when the source map lacks that side.
        // This way each side always reaches the emitters.
        val stateMap = HiSide.entries.associateWith {
            this[it]
        }

        return stateMap.mapValues { entry ->
            entry.mapHiStateToHiConnectionState(pairedHiGroup)
        }
    }

    private fun Map.Entry<HiSide, HiState?>.mapHiStateToHiConnectionState(pairedHiGroup: PairedHiGroup): HiConnectionState {
        // A side outside the paired group is None whatever its reported state.
        if (!pairedHiGroup.has(key)) {
            return HiConnectionState.None
        }

        return when (value) {
            null -> HiConnectionState.None
            // DISCONNECTING is already shown as Disconnected. CONNECTED becomes JustConnected,
            // which is what makes the emitters start the timed sequence instead of emitting it
            // directly.
            HiState.DISCONNECTED, HiState.DISCONNECTING -> HiConnectionState.Disconnected
            HiState.CONNECTING -> HiConnectionState.Connecting
            HiState.CONNECTED -> HiConnectionState.Connected.JustConnected
        }
    }
}
