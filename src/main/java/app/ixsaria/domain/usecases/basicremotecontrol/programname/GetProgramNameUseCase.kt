/*
 * Returns a program's display name straight from the repository in one synchronous call, leaving
 * it whole rather than splitting it into lines.
 */
package app.ixsaria.domain.usecases.basicremotecontrol.programname

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import javax.inject.Inject

class GetProgramNameUseCase @Inject constructor(
    private val programNameRepository: HiProgramNameRepository
) : BaseUseCase<HiProgram, String> {
    override operator fun invoke(params: HiProgram): String {
        return programNameRepository.getProgramName(params)
    }
}
