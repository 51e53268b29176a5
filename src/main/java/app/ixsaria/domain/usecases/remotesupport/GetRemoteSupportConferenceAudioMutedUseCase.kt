/*
 * Exposes the repository's audioMutedStateFlow so callers can observe the conference audio mute
 * flag. It returns the flow itself, not a snapshot of its value.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteSupportConferenceAudioMutedUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : StateFlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): StateFlow<Boolean> = remoteSupportRepository.audioMutedStateFlow
}
