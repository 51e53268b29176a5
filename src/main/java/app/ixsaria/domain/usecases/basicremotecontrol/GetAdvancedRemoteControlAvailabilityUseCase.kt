/*
 * Tells whether advanced remote control is available, straight from the basic remote control
 * repository.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class GetAdvancedRemoteControlAvailabilityUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
) : StateFlowUnitBaseUseCase<Boolean> {

    /**
     * The repository's StateFlow is returned as is, so callers can read the current value and also
     * collect its changes.
     */
    override fun invoke(params: Unit): StateFlow<Boolean> =
        basicRemoteControlRepository.isAdvancedRemoteControlAvailableFlow
}
