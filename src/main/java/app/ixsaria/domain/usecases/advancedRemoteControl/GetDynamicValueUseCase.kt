/*
 * Returns the repository's dynamic value StateFlow unchanged, giving callers the current Double at
 * once and each later value the repository sets.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetDynamicValueUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Double> {
    override operator fun invoke(params: Unit): StateFlow<Double> {
        return advancedRemoteControlRepository.dynamicValueFlow
    }
}
