/*
 * Renames a program by handing the program and its new name, bundled in Params, to the
 * repository's renameProgram and returning the HiActionResponse it gives back.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class RenameProgramUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<RenameProgramUseCase.Params, HiActionResponse> {

    override suspend fun invoke(params: Params) =
        basicRemoteControlRepository.renameProgram(params.hiProgram, params.newProgramName)

    /**
     * Bundles both arguments because the base use case takes one params value; the name is not
     * checked here, so even an empty string is passed on.
     */
    data class Params(val hiProgram: HiProgram, val newProgramName: String)
}
