/*
 * Replaces a program in a single repository call. The id of the program to delete and the new
 * program's name go straight to the advanced remote control repository, and its response is
 * returned unchanged.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class ReplaceProgramUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : SuspendedBaseUseCase<ReplaceProgramUseCase.Params, HiActionResponse> {

    data class Params(val programToDeleteId: Int, val newProgramName: String)

    override suspend operator fun invoke(params: Params): HiActionResponse {
        return advancedRemoteControlRepository.replaceProgram(
            params.programToDeleteId,
            params.newProgramName
        )
    }
}
