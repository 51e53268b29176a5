/*
 * Turns each side's raw device state into a connection state for the UI, as one StateFlow keyed by
 * side. For each side, the shared runSeparated helper combines that side's state with whether the
 * paired group has the side and whether this component should run. transformLatest then picks an
 * outcome, and some outcomes are timed sequences driven by the delays in DeviceStateConstants. Any
 * new combined value cancels the running sequence and starts a new one, so each side's timers
 * restart whenever one of its inputs changes.
 */
package app.ixsaria.domain.usecases.common

import app.ixsaria.domain.common.ConnectionDelayValues
import app.ixsaria.domain.common.DeviceStateConstants
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.extensions.runSeparated
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentSupposedToRunUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Retrieves the advanced hearing instrument connection state for a specified component.
 */
class GetAdvancedHiStateUseCase(
    getDeviceStatesUseCase: StateFlowUnitBaseUseCase<Map<HiSide, HiState>>,
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val getComponentSupposedToRunUseCase: GetComponentSupposedToRunUseCase,
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val component: HiComponent,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : StateFlowUnitBaseUseCase<Map<HiSide, HiConnectionState>> {

    /**
     * Read once at construction, so later changes to DeviceStateConstants do not reach this
     * instance.
     */
    private val connectionDelayValues: ConnectionDelayValues = DeviceStateConstants.connectionDelayValues

    /**
     * Each side gets its own pipeline, and stateFlow carries only that side's state.
     */
    private val advancedHiStateFlow = getDeviceStatesUseCase().runSeparated { stateFlow, side ->
        val pairedHiGroupFlow = getPairedHiGroupUseCase().map { it.has(side) }.distinctUntilChanged()
        // Deduplicated, so only a change in this component's membership restarts the timers.
        val isComponentSupposedToRunFlow = getComponentSupposedToRunUseCase().map { it.contains(component) }.distinctUntilChanged()
        // combine emits only after all three flows have emitted at least once, so each side keeps
        // the helper's initial None until then.
        combine(
            stateFlow,
            pairedHiGroupFlow,
            isComponentSupposedToRunFlow,
        ) { state, hasPairedDevice, isComponentSupposedToRun -> HiStateData(state, hasPairedDevice, isComponentSupposedToRun) }.transformLatest {
            val (state, hasPairedDevice, isComponentSupposedToRun) = it
            when {
                // The checks run in this order: a side that is not in the paired group shows None
                // even when a state exists.
                !hasPairedDevice -> emit(HiConnectionState.None)
                state == null -> emit(HiConnectionState.Unconnectable)
                // The foreground check is read only when a new combined value arrives. A later
                // switch between foreground and background does not change the result on its own.
                !isComponentSupposedToRun -> when (getIsAppInForegroundUseCase()) {
                    true -> emit(HiConnectionState.Disconnected)
                    else -> emit(HiConnectionState.Connecting)
                }
                // Connected states go through the JustConnected to Normal sequence. Every other
                // non-null state, including DISCONNECTED, enters the connecting and disconnected
                // cycle.
                state == HiState.CONNECTED -> emitConnectedState()
                else -> emitConnectingState()
            }
        }
    }

    /**
     * params is ignored, and every call returns the same shared flow.
     */
    override fun invoke(params: Unit): StateFlow<Map<HiSide, HiConnectionState>> = advancedHiStateFlow

    /**
     * If the inputs change before connectedToNormalDelay has passed, transformLatest cancels this
     * sequence, so Normal is never emitted.
     */
    private suspend fun FlowCollector<HiConnectionState>.emitConnectedState() {
        emit(HiConnectionState.Connected.JustConnected)
        delay(connectionDelayValues.connectedToNormalDelay)
        if (!currentCoroutineContext().isActive) return
        emit(HiConnectionState.Connected.Normal)
    }

    private suspend fun FlowCollector<HiConnectionState>.emitConnectingState() {
        if (!currentCoroutineContext().isActive) return
        emit(HiConnectionState.Connecting)
        delay(connectionDelayValues.connectingToDisconnectedDelay)
        // This loop ends only by cancellation. With a connecting delay c and a disconnected delay
        // d, the states are Connecting at 0, Disconnected at c, Connecting at c+d, Disconnected at
        // 2c+d, and so on.
        while (true) {
            if (currentCoroutineContext().isActive) emit(HiConnectionState.Disconnected)
            delay(connectionDelayValues.disconnectedToConnectingDelay)
            if (!currentCoroutineContext().isActive) break
            emit(HiConnectionState.Connecting)
            delay(connectionDelayValues.connectingToDisconnectedDelay)
        }
    }

    /**
     * deviceState is null when the side has no state, and that case maps to Unconnectable.
     */
    private data class HiStateData(val deviceState: HiState?, val hasPairedDevice: Boolean, val isComponentSupposedToRun: Boolean)

    private fun Flow<Map<HiSide, HiState>>.runSeparated(transform: (Flow<HiState?>, HiSide) -> Flow<HiConnectionState>): StateFlow<Map<HiSide, HiConnectionState>> = runSeparated<HiState?, HiConnectionState>(
        HiConnectionState.None, ioDispatcher, scope, transform, { state ->
        when (state) {
            // This lambda treats DISCONNECTED the same as CONNECTING and passes every other state
            // through unchanged.
            HiState.DISCONNECTED -> HiState.CONNECTING
            else -> state
        }
    })
}
