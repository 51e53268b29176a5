package app.ixsaria.domain.usecases.rssi

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.repositories.RssiRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRssiValueUseCase @Inject constructor(
    private val repository: RssiRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, RssiValue>> {

    /**
     * Invokes the use case to get a StateFlow of RSSI values for the devices.
     *
     * @return A StateFlow emitting a map where keys are `HiSide`
     * and values are the corresponding RSSI values.
     */
    override operator fun invoke(params: Unit): StateFlow<Map<HiSide, RssiValue>> {
        // Hands back the repository's StateFlow directly, so a new collector gets the current
        // per-side map at once and then every later change.
        return repository.rssiValueFlow
    }
}
