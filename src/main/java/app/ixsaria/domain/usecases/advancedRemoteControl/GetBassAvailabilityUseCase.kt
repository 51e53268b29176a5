/*
 * Exposes whether bass adjustment is available by handing on a Boolean StateFlow taken from the
 * advanced remote control repository.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns whether the bass adjustment is available.
 */
class GetBassAvailabilityUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Boolean> {

    /**
     * The Unit argument is ignored. Collectors see the current flag at once and then each later
     * change.
     */
    override operator fun invoke(params: Unit): StateFlow<Boolean> =
        advancedRemoteControlRepository.isBassAvailableFlow
}
