/*
 * Passes through the repository's fittingStateFlow so callers can read the current
 * RemoteSupportFittingState and collect its updates.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteSupportFittingStateUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : StateFlowUnitBaseUseCase<RemoteSupportFittingState> {

    /**
     * Nothing is cached here; each call reads the repository property again.
     */
    override fun invoke(params: Unit): StateFlow<RemoteSupportFittingState> =
        remoteSupportRepository.fittingStateFlow
}
