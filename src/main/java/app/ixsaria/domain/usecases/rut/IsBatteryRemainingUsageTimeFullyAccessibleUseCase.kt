package app.ixsaria.domain.usecases.rut

import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * A UseCase to determine if the Remaining Usage Time is fully accessible.
 * This is only true when RUT is supported by all devices, a non-automatic program is active,
 * AND all devices are connected.
 */
class IsBatteryRemainingUsageTimeFullyAccessibleUseCase @Inject constructor(
    private val isBatteryRemainingUsageTimeSupportedUseCase: IsBatteryRemainingUsageTimeSupportedUseCase,
    private val activeProgramUseCase: GetActiveProgramUseCase,
    private val getRemoteControlDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * Executes the logic to determine full accessibility status.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> {
        // combine emits nothing until all three flows have emitted once, then recomputes whenever
        // any of them changes.
        return combine(
            isBatteryRemainingUsageTimeSupportedUseCase.invoke(),
            activeProgramUseCase.invoke(),
            getRemoteControlDeviceStatesUseCase.invoke(),
        ) { isSupportedByAnyDevice, activeProgram, remoteControlStates ->
            // RUT is fully accessible if:
            // 1. It is supported by ALL devices.
            // 2. An active programme exists and is not automatic.
            // 3. ALL devices are connected.

            val allSupported = isSupportedByAnyDevice.values.all { it }
            val activeProgramNotAuto = activeProgram != null && !activeProgram.isAutomatic
            val allConnected = remoteControlStates.values.all { it == HiState.CONNECTED }

            // Since all is true on an empty map, with no devices listed both device checks pass
            // and only the program decides. One side supported but not connected, or connected but
            // unsupported, makes the result false.
            allSupported && activeProgramNotAuto && allConnected
        }
    }
}
