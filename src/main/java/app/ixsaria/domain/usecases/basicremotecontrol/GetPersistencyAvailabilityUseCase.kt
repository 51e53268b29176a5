/*
 * Passes the repository's persistency availability flag through unchanged as a StateFlow of
 * Boolean.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject

class GetPersistencyAvailabilityUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
) : StateFlowUnitBaseUseCase<Boolean> {
    /**
     * The return type is inferred from the repository property.
     */
    override operator fun invoke(params: Unit) =
        basicRemoteControlRepository.isPersistencyAvailableFlow
}
