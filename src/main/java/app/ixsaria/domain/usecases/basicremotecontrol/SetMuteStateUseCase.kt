/*
 * Sets the mute state for both sides in one call, through setMuteStateBoth rather than the
 * per-side methods. The flag is forwarded unchanged, and the repository's HiActionResponse is
 * returned to the caller.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetMuteStateUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    override suspend fun invoke(params: Boolean) =
        basicRemoteControlRepository.setMuteStateBoth(params)
}
