/*
 * Exposes the treble range as a StateFlow of PropertyRange, taken straight from the advanced
 * remote control repository.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns flow of the min and max values for the treble parameter.
 */
class GetTrebleRangeUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<PropertyRange> {

    /**
     * Adds no logic: the repository's trebleRangeFlow is returned as is, and Unit params are
     * ignored.
     */
    override operator fun invoke(params: Unit): StateFlow<PropertyRange> =
        advancedRemoteControlRepository.trebleRangeFlow
}
