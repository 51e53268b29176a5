/*
 * Derives connection flags for the left and right Hi from the paired group, the per-side
 * connection-state map, the remote control device states and the rechargeable flag, and exposes
 * them as flows and LiveData. The connection-state map feeds the group summary and the per-side
 * HiViewState objects built by createHiState. A separate path folds the remote control states into
 * two mutable per-side flags and reports when both are down. Properties are initialised in
 * declaration order, so the state flows must stay above anything that reads them at construction.
 */
package app.ixsaria.android.ui.common.connection

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.common.HiProgramNameViewModel
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

class HiConnectionViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    getRemoteControlDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase,
    getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    getProgramNameUseCase: GetProgramNameUseCase,
    private val arePairedHisRechargeableUseCase: ArePairedHisRechargeableUseCase,
) : HiProgramNameViewModel(getProgramNameUseCase) {

    private val pairedDevicesFlow = getPairedHiGroupUseCase()

    /**
     * Must be declared above the cached flags below, which read its current value once during
     * construction.
     */
    private val pairedDevicesStatesFlow = getAdvancedHiStateUseCase()
    private val remoteControlDeviceStatesFlow = getRemoteControlDeviceStatesUseCase()

    // Cached "not connected" flags, seeded from the current connection states and
    // updated from the remote control device states.
    private var isLeftHiNotConnected = pairedDevicesStatesFlow.getStatus(HiSide.LEFT)
    private var isRightHiNotConnected = pairedDevicesStatesFlow.getStatus(HiSide.RIGHT)

    // displays whether *any* or *all* paired Hi's are connected depending on which Hi's are paired
    private val areAllPairedHisConnectedFlow = pairedDevicesStatesFlow.toPairedHisGroupStates().map { it.allConnected }
    /**
     * Each toPairedHisGroupStates call builds its own mapped flow, so this and the private flow
     * above collect the source independently.
     */
    val areAnyPairedHisConnectedFlow = pairedDevicesStatesFlow.toPairedHisGroupStates().map { it.anyConnected }

    // true when both Hi's are considered not connected
    private val areAllPairedDevicesNotConnectedFlow = remoteControlDeviceStatesFlow.map { remoteControlDeviceStates ->
        isLeftHiNotConnected = isNowNotConnected(isLeftHiNotConnected, remoteControlDeviceStates[HiSide.LEFT])
        isRightHiNotConnected = isNowNotConnected(isRightHiNotConnected, remoteControlDeviceStates[HiSide.RIGHT])
        // Emits true only when both flags are true. Until the remote control flow emits, the
        // values seeded from the connection states produce nothing.
        isLeftHiNotConnected && isRightHiNotConnected
    }.distinctUntilChanged()

    val leftHiState: HiViewState = createHiState(HiSide.LEFT)

    val rightHiState: HiViewState = createHiState(HiSide.RIGHT)

    /**
     * A partially paired group yields false even if every paired Hi is connected.
     */
    val areAllHisInAGroupPairedAndConnectedFlow = combine(areAllPairedHisConnectedFlow, pairedDevicesFlow) { allConnected, hiGroup ->
        allConnected && !hiGroup.isHiPartiallyPaired
    }
        .distinctUntilChanged()

    val areNotAllPairedHisConnectedFlow = areAllPairedHisConnectedFlow
        .map { !it }
        .distinctUntilChanged()

    val areNotAllPairedHisConnectedLD = areNotAllPairedHisConnectedFlow
        .asLiveData(viewModelScope.coroutineContext)

    val areAllHisInAGroupPairedAndConnectedLD = areAllHisInAGroupPairedAndConnectedFlow
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    // shared eagerly with a replay of 1 so that new observers receive the latest value
    val allPairedHisNotConnectedLD = areAllPairedDevicesNotConnectedFlow.filter { it }
        .map { }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * True when the side is missing from the map or its state is anything other than Connected.
     */
    private fun StateFlow<Map<HiSide, HiConnectionState>>.getStatus(side: HiSide) =
        value[side] !is HiConnectionState.Connected

    /**
     * The result is true whenever hiState is not CONNECTED, including null, and false when it is
     * CONNECTED. For example, a previous value of true with a null state gives true.
     */
    private fun isNowNotConnected(wasPreviouslyNotConnected: Boolean, hiState: HiState?) =
        (!wasPreviouslyNotConnected || hiState != HiState.CONNECTED) && (hiState == null || hiState != HiState.CONNECTED)

    private fun createHiState(side: HiSide): HiViewState {
        // mapNotNull skips emissions where this side has no entry, so the side's flows stay silent
        // until it appears.
        val connectionStateFlow = pairedDevicesStatesFlow.mapNotNull { status -> status[side] }
        val isConnectionStatusVisibleFlow = combine(
            connectionStateFlow,
            arePairedHisRechargeableUseCase()
        ) { state, arePairedHisRechargeable ->
            when (state) {
                // None and Connecting hide the status, and Disconnected, Unconnectable and
                // JustConnected show it. Normal shows it unless the rechargeable flag is exactly
                // true, so a null flag still shows it.
                HiConnectionState.None -> false
                HiConnectionState.Connecting -> false
                is HiConnectionState.Connected -> when (state) {
                    is HiConnectionState.Connected.JustConnected -> true
                    is HiConnectionState.Connected.Normal -> arePairedHisRechargeable != true
                }
                HiConnectionState.Disconnected -> true
                HiConnectionState.Unconnectable -> true
            }
        }
        return HiViewState(connectionStateFlow, side, isConnectionStatusVisibleFlow)
    }

    data class HiViewState(
        private val connectionStateFlow: Flow<HiConnectionState>,
        val side: HiSide,
        val isConnectionStatusVisibleFlow: Flow<Boolean>,
    ) {
        /**
         * Each derived flow collects connectionStateFlow separately when observed.
         */
        val isConnectingFlow = connectionStateFlow.map { it is HiConnectionState.Connecting }
        val isConnectedFlow = connectionStateFlow.map { it is HiConnectionState.Connected }
    }

    private fun Flow<Map<HiSide, HiConnectionState>>.toPairedHisGroupStates(): Flow<PairedHisGroupState> {
        // When one side is None, the other side alone decides the result, and both None gives
        // OTHER. For example, left Connected and right Disconnected gives
        // BOTH_PAIRED_ONE_CONNECTED.
        return map { statesMap ->
            val left = statesMap.getOrDefault(HiSide.LEFT, HiConnectionState.None)
            val right = statesMap.getOrDefault(HiSide.RIGHT, HiConnectionState.None)

            if (left is HiConnectionState.None) {
                right.toSinglePairedState()
            } else if (right is HiConnectionState.None) {
                left.toSinglePairedState()
            } else {
                val connectionState = listOf(left, right)
                when {
                    connectionState.none { it is HiConnectionState.Connected } -> PairedHisGroupState.BOTH_PAIRED_NOT_CONNECTED
                    connectionState.all { it is HiConnectionState.Connected } -> PairedHisGroupState.BOTH_PAIRED_CONNECTED
                    connectionState.any { it is HiConnectionState.Connected } -> PairedHisGroupState.BOTH_PAIRED_ONE_CONNECTED
                    else -> PairedHisGroupState.OTHER
                }
            }
        }
            .distinctUntilChanged()
    }

    /**
     * Each state carries the two flags read by the any-connected and all-connected flows. OTHER
     * counts as neither.
     */
    private enum class PairedHisGroupState(val anyConnected: Boolean, val allConnected: Boolean) {
        SINGLE_PAIRED_CONNECTED(true, true),
        SINGLE_PAIRED_NOT_CONNECTED(false, false),
        BOTH_PAIRED_CONNECTED(true, true),
        BOTH_PAIRED_ONE_CONNECTED(true, false),
        BOTH_PAIRED_NOT_CONNECTED(false, false),
        OTHER(false, false),
    }

    private fun HiConnectionState.toSinglePairedState(): PairedHisGroupState {
        // Connected maps to connected and None maps to OTHER. Every other state, such as
        // Connecting or Disconnected, counts as paired but not connected.
        return if (this is HiConnectionState.Connected) PairedHisGroupState.SINGLE_PAIRED_CONNECTED
        else if (this is HiConnectionState.None) PairedHisGroupState.OTHER
        else PairedHisGroupState.SINGLE_PAIRED_NOT_CONNECTED
    }
}
