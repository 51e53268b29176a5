/*
 * Passes the repository's persisted custom program slot information through unchanged as a
 * nullable StateFlow.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.PersistedCustomProgramSlots
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetPersistedCustomProgramsInformationUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : StateFlowUnitBaseUseCase<PersistedCustomProgramSlots?> {
    /**
     * Null is a valid value here, so callers must handle a flow that holds null instead of slots.
     */
    override operator fun invoke(params: Unit): StateFlow<PersistedCustomProgramSlots?> =
        basicRemoteControlRepository.persistedCustomProgramSlotsFlow
}
