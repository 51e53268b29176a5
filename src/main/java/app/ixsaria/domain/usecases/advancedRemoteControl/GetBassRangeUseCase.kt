/*
 * Hands on the repository's StateFlow of the bass PropertyRange, which holds the minimum and
 * maximum bass values.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns flow of the min and max values for the bass parameter.
 */
class GetBassRangeUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<PropertyRange> {

    /**
     * Nothing is computed or clamped here. The range is read from the repository property on each
     * call and returned unchanged.
     */
    override operator fun invoke(params: Unit): StateFlow<PropertyRange> =
        advancedRemoteControlRepository.bassRangeFlow
}
