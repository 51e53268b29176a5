package app.ixsaria.domain.usecases.rut

import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Determines if the Remaining Usage Time information is partially accessible.
 * This is true if RUT is supported by any device, a non-automatic program is active,
 * and at least one device is connected.
 */
class IsBatteryRemainingUsageTimePartiallyAccessibleUseCase @Inject constructor(
    private val isBatteryRemainingUsageTimeSupportedUseCase:
    IsBatteryRemainingUsageTimeSupportedUseCase,
    private val activeProgramUseCase: GetActiveProgramUseCase,
    private val getRemoteControlDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase,
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * Executes the logic to determine partial accessibility status.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> {
        // combine waits for a first value from each flow, then reevaluates whenever any of them
        // changes.
        return combine(
            isBatteryRemainingUsageTimeSupportedUseCase.invoke(),
            activeProgramUseCase.invoke(),
            getRemoteControlDeviceStatesUseCase.invoke()
        ) { isSupportedByAnyDevice, activeProgram, remoteControlStates ->
            // RUT is partially accessible if:
            // 1. It is supported by ANY device.
            // 2. An active programme exists and is not automatic.
            // 3. At least one device is connected.

            val anySupported = isSupportedByAnyDevice.values.any { it }
            val activeProgramNotAuto = activeProgram != null && !activeProgram.isAutomatic
            val anyConnected = remoteControlStates.values.any { it == HiState.CONNECTED }

            // Since any is false on an empty map, with no devices listed this is always false.
            // Support and connection are checked independently, so one side supported and the
            // other side connected still yields true.
            anySupported && activeProgramNotAuto && anyConnected
        }
    }
}
