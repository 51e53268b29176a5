/*
 * Maps a program id to a stream of display names: each program the lookup flow emits for that id
 * is turned into its name by the repository, so a new name follows every emission.
 */
package app.ixsaria.domain.usecases.basicremotecontrol.programname

import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetHiProgramUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetProgramNameByProgramIdUseCase @Inject constructor(
    private val programNameRepository: HiProgramNameRepository,
    private val getHiProgramUseCase: GetHiProgramUseCase
) : FlowBaseUseCase<Int, String> {
    override operator fun invoke(params: Int): Flow<String> {
        return getHiProgramUseCase(params)
            .map { programNameRepository.getProgramName(it) }
    }
}
