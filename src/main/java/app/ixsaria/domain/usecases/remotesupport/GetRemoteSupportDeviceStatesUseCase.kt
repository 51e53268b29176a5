/*
 * Exposes the repository's deviceStatesFlow, a StateFlow that maps each HiSide to its HiState, so
 * observers get the states of all sides in one value.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteSupportDeviceStatesUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, HiState>> {

    /**
     * Looking up a side that is absent from the map yields null, so callers must handle a missing
     * entry.
     */
    override fun invoke(params: Unit): StateFlow<Map<HiSide, HiState>> = remoteSupportRepository.deviceStatesFlow
}
