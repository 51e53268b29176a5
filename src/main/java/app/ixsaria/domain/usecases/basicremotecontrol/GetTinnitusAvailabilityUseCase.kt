/*
 * Hands out the repository's tinnitus-availability StateFlow unchanged.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetTinnitusAvailabilityUseCase @Inject constructor(private val basicRemoteControlRepository: HiBasicRemoteControlRepository) : StateFlowUnitBaseUseCase<Boolean> {
    override fun invoke(params: Unit): StateFlow<Boolean> {
        // The repository property is returned as is, so its current value and update behaviour
        // come from the repository.
        return basicRemoteControlRepository.isTinnitusAvailableFlow
    }
}
