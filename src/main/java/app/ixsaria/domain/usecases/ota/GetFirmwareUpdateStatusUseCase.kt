/*
 * Merges the repository's update status and progress percentage flows into one flow of process
 * states, emitting only when the resulting state changes.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.models.ota.OtaFirmwareUpdateProcessState
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFirmwareUpdateStatusUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository
) : FlowUnitBaseUseCase<OtaFirmwareUpdateProcessState> {

    /**
     * combine emits nothing until both flows have emitted once. After that, any emission from
     * either flow pairs with the other's latest value. For example, an unchanged status with
     * progress going from 40 to 41 yields a new state.
     */
    override fun invoke(params: Unit): Flow<OtaFirmwareUpdateProcessState> =
        otaFirmwareUpdateRepository.otaAppUpdateStatusFlow
            .combine(
                flow = otaFirmwareUpdateRepository.otaUpdateProgressPercentageFlow,
                transform = { status, progressPercentage ->
                    OtaFirmwareUpdateProcessState(status, progressPercentage)
                }
            ).distinctUntilChanged()
}
