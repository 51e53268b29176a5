/*
 * Saves a new custom program by passing its name, the plain String parameter, to the repository's
 * saveNewProgram and returning that response as is. ReplaceProgramManuallyUseCase calls it after a
 * successful delete.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SaveNewCustomProgramUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : SuspendedBaseUseCase<String, HiActionResponse> {

    override suspend operator fun invoke(params: String): HiActionResponse {
        return advancedRemoteControlRepository.saveNewProgram(params)
    }
}
