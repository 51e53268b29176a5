/*
 * Emits true when an earlier update was interrupted or when the repository's update information
 * reports new firmware. It merges the flow from GetOtaUpdateInterruptionType with the repository's
 * firmware flow.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetIsNewOtaFirmwareAvailableUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
    private val getOtaUpdateInterruptionType: GetOtaUpdateInterruptionType,
) : FlowUnitBaseUseCase<Boolean> {
    override fun invoke(params: Unit): Flow<Boolean> {
        val interruptionFlow = getOtaUpdateInterruptionType()
        val newFirmwareFlow = otaFirmwareUpdateRepository
                .firmwareUpdateInformationFlow
                .map { it.hasNewFirmware() }

        // Nothing is emitted until both flows have emitted once. For example, an interrupted
        // update with no new firmware still yields true, and a null interruption counts as none.
        return interruptionFlow.combine(newFirmwareFlow) { interruption, hasNewFirmware ->
            (interruption != null && interruption.isInterrupted) || hasNewFirmware == true
        }
    }
}
