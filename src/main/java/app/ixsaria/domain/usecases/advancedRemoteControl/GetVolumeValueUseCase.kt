/*
 * Exposes the current volume level as a StateFlow of Double read from the repository.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns flow of the volume parameter.
 */
class GetVolumeValueUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Double> {

    /**
     * Returns volumeValueFlow unchanged; nothing is converted or clamped here.
     */
    override operator fun invoke(params: Unit): StateFlow<Double> =
        advancedRemoteControlRepository.volumeValueFlow
}
