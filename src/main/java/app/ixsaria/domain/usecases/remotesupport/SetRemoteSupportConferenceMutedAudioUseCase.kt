/*
 * Sets the conference audio mute by passing a Boolean to muteConferenceAudio and returning the
 * repository's HiActionResponse.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportConferenceMutedAudioUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * Only issues the mute request; reading the mute state is done by a separate use case.
     */
    override suspend fun invoke(params: Boolean) =
        remoteSupportRepository.muteConferenceAudio(params)
}
