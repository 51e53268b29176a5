/*
 * Hands on the repository's StateFlow of the current bass setting as a Double.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns flow of the bass parameter.
 */
class GetBassValueUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Double> {

    /**
     * No conversion or range check happens here. The bounds come separately from
     * GetBassRangeUseCase.
     */
    override operator fun invoke(params: Unit): StateFlow<Double> =
        advancedRemoteControlRepository.bassValueFlow
}
