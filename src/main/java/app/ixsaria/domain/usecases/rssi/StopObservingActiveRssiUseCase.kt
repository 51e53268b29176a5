package app.ixsaria.domain.usecases.rssi

import app.ixsaria.domain.repositories.RssiRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

/**
 * Use case responsible for stopping the observation of the active RSSI.
 */
class StopObservingActiveRssiUseCase @Inject constructor(
    private val rssiRepository: RssiRepository
) : UnitBaseUseCase<Unit> {
    /**
     * Takes no side argument; which observation counts as active is left to the repository.
     */
    override operator fun invoke(params: Unit) =
        rssiRepository.stopObservingActiveRssi()
}
