/*
 * Exposes whether any devices are currently paired, as a Boolean flow built from the repository's
 * paired-group flow.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class HasPairedDevicesUseCase @Inject constructor(
    private val pairingRepository: HiPairingRepository
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * Each emitted group becomes true when its pairedHis list has entries; distinctUntilChanged
     * drops repeats, so two groups with one device each emit true only once.
     */
    override fun invoke(params: Unit): Flow<Boolean> = pairingRepository.currentlyPairedHiGroupFlow.map {
        it.pairedHis.isNotEmpty()
    }.distinctUntilChanged()
}
