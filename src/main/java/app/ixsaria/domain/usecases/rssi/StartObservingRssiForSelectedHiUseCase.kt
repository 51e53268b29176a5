package app.ixsaria.domain.usecases.rssi

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.RssiRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import javax.inject.Inject

/**
 * Use case responsible for configuring the repository to start observing RSSI
 * for the selected hearing instrument side.
 */
class StartObservingRssiForSelectedHiUseCase @Inject constructor(
    private val rssiRepository: RssiRepository
) : BaseUseCase<HiSide, Unit> {
    /**
     * Passes only the chosen side to the repository; the result is Unit, as the BaseUseCase type
     * arguments require.
     */
    override operator fun invoke(params: HiSide) =
        rssiRepository.startObservingRssiForSelectedHi(params)
}
