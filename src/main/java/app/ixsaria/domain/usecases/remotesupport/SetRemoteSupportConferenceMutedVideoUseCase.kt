/*
 * Sets the conference video on or off by passing a Boolean to turnConferenceVideoOff and returning
 * the repository's HiActionResponse.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportConferenceMutedVideoUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * Hands params to turnConferenceVideoOff as is, with no inversion or checks.
     */
    override suspend fun invoke(params: Boolean) =
        remoteSupportRepository.turnConferenceVideoOff(params)
}
