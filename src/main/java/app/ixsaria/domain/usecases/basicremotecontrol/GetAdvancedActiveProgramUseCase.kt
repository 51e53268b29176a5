/*
 * Active program flow in which each program carries the base program type from the advanced remote
 * control repository.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetAdvancedActiveProgramUseCase @Inject constructor(
    getProgramsUseCase: GetProgramsUseCase,

    basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository,
) : GetActiveProgramBaseUseCase(getProgramsUseCase, basicRemoteControlRepository) {

    /**
     * Each new type emitted here makes the base class combine it with the current active program
     * and run the result through the programs use case again.
     */
    override fun getBaseHiProgramTypeFlow(): Flow<HiProgramType.Fitted?> =
        advancedRemoteControlRepository.baseHiProgramTypeFlow
}
