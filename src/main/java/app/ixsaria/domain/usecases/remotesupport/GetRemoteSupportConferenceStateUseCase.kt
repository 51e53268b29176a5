/*
 * Gives read access to the repository's conference state as a StateFlow. A caller can read the
 * current RemoteSupportConferenceState at once and collect later changes.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteSupportConferenceStateUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : StateFlowUnitBaseUseCase<RemoteSupportConferenceState> {

    /**
     * Unit params carry no input, so the result depends only on the repository.
     */
    override fun invoke(params: Unit): StateFlow<RemoteSupportConferenceState> =
        remoteSupportRepository.conferenceStateFlow
}
