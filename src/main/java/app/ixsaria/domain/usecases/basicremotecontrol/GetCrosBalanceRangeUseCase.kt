/*
 * Passes the repository's CROS balance range through unchanged as a StateFlow of PropertyRange.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetCrosBalanceRangeUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : StateFlowUnitBaseUseCase<PropertyRange> {
    /**
     * Only the bounds come from here; the current CROS balance comes from a separate flow,
     * crosBalanceValueFlow.
     */
    override operator fun invoke(params: Unit): StateFlow<PropertyRange> =
        basicRemoteControlRepository.crosBalanceRangeFlow
}
