/*
 * Returns the repository's dynamic availability StateFlow unchanged, so every caller shares that
 * one flow and sees its current value plus each later change.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetDynamicAvailabilityUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Boolean> {
    override operator fun invoke(params: Unit): StateFlow<Boolean> {
        return advancedRemoteControlRepository.isDynamicAvailableFlow
    }
}
