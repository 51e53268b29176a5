/*
 * Passes the repository's ambient balance availability flag through as a StateFlow of Boolean, for
 * callers that give no parameters.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetAmbientBalanceAvailabilityUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : StateFlowUnitBaseUseCase<Boolean> {
    /**
     * The Unit parameter is ignored, and the flow is returned unchanged.
     */
    override operator fun invoke(params: Unit): StateFlow<Boolean> =
        basicRemoteControlRepository.isAmbientBalanceAvailableFlow
}
