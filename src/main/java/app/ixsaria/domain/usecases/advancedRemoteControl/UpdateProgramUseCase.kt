/*
 * Passes a String to the repository's updateProgram and returns that response unchanged. The
 * repository decides what the String identifies and how the update is applied.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class UpdateProgramUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : SuspendedBaseUseCase<String, HiActionResponse> {

    override suspend operator fun invoke(params: String): HiActionResponse {
        return advancedRemoteControlRepository.updateProgram(params)
    }
}
