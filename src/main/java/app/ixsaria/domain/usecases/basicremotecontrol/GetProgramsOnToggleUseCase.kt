/*
 * Passes the repository's list of programs on toggle through unchanged as a StateFlow of HiProgram
 * lists.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject

class GetProgramsOnToggleUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
) : StateFlowUnitBaseUseCase<List<HiProgram>> {
    /**
     * The return type is inferred, and no filtering or ordering happens here.
     */
    override operator fun invoke(params: Unit) =
        basicRemoteControlRepository.programsOnToggleFlow
}
