/*
 * Mutes or unmutes the left side only, through the repository's setMuteStateLeft. True or false is
 * forwarded without change, and the repository's HiActionResponse is returned, so the caller
 * decides how to handle a failed action.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetMuteStateLeftUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    override suspend fun invoke(params: Boolean) =
        basicRemoteControlRepository.setMuteStateLeft(params)
}
