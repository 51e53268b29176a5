/*
 * Asks the pairing repository to start reading current information for the paired group, through a
 * plain, non-suspending call.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class TriggerReadPairedHiGroupCurrentInfoUseCase @Inject constructor(
    private val hiPairingRepository: HiPairingRepository
) : UnitBaseUseCase<Unit> {

    override fun invoke(params: Unit) {
        // The outcome of the read is not returned here, so callers must observe it through the
        // repository.
        hiPairingRepository.triggerReadPairedHiGroupCurrentInfo()
    }
}
