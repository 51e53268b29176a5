/*
 * Plain active program flow, with no base program type added.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class GetActiveProgramUseCase @Inject constructor(
    getProgramsUseCase: GetProgramsUseCase,
    basicRemoteControlRepository: HiBasicRemoteControlRepository,
) : GetActiveProgramBaseUseCase(getProgramsUseCase, basicRemoteControlRepository) {

    /**
     * flowOf emits one null and completes. Combine keeps that last value, so every active program
     * goes on with a null frozenProgramType.
     */
    override fun getBaseHiProgramTypeFlow(): Flow<HiProgramType.Fitted?> = flowOf(null)

}
