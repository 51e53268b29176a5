/*
 * Makes the given HiProgram the active one by forwarding it to the repository's setActiveProgram.
 * The program itself is the params value, so no wrapper class is needed, and the repository's
 * HiActionResponse is returned as is.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetActiveProgramUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<HiProgram, HiActionResponse> {

    override suspend fun invoke(params: HiProgram) =
        basicRemoteControlRepository.setActiveProgram(params)
}
