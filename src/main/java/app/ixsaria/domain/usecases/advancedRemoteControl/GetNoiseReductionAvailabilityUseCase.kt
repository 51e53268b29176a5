/*
 * Exposes whether the noise reduction setting is available, as a StateFlow of Boolean read from
 * the repository.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns flow of the availability of the noise reduction parameter.
 */
class GetNoiseReductionAvailabilityUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Boolean> {

    /**
     * Returns isNoiseReductionAvailableFlow unchanged, so collectors get its current value first
     * and then each change.
     */
    override operator fun invoke(params: Unit): StateFlow<Boolean> =
        advancedRemoteControlRepository.isNoiseReductionAvailableFlow
}
