/*
 * Hands out the repository's currently paired group as a StateFlow, so callers can read its
 * current value synchronously as well as collect its updates.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetPairedHiGroupUseCase @Inject constructor(
    private val pairingRepository: HiPairingRepository
) : StateFlowUnitBaseUseCase<PairedHiGroup> {

    override fun invoke(params: Unit): StateFlow<PairedHiGroup> {
        return pairingRepository.currentlyPairedHiGroupFlow
    }


}
