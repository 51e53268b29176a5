/*
 * Returns the repository's middle range StateFlow unchanged, so callers read the current
 * PropertyRange at once and then receive each range the repository publishes.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetMiddleRangeUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<PropertyRange> {
    override operator fun invoke(params: Unit): StateFlow<PropertyRange> {
        return advancedRemoteControlRepository.middleRangeFlow
    }
}
