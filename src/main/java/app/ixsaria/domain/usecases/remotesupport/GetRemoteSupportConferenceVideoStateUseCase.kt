/*
 * Returns the repository's userConferenceVideoStateFlow, which holds
 * RemoteSupportConferenceVideoState values for callers that observe the conference video.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteSupportConferenceVideoStateUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : StateFlowUnitBaseUseCase<RemoteSupportConferenceVideoState> {

    /**
     * Backed by userConferenceVideoStateFlow; this use case adds no mapping or filtering on top of
     * it.
     */
    override fun invoke(params: Unit): StateFlow<RemoteSupportConferenceVideoState> =
        remoteSupportRepository.userConferenceVideoStateFlow
}
