package app.ixsaria.domain.usecases.rut

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RemainingUsageTimeData
import app.ixsaria.domain.repositories.RemainingUsageTimeRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Use case responsible for retrieving the `StateFlow` containing the remaining battery usage time.
 */
class GetBatteryRemainingUsageTimeUseCase @Inject constructor(
    private val remainingUsageTimeRepository: RemainingUsageTimeRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, RemainingUsageTimeData>> {

    /**
     * Retrieves the RUT flow from the Repository.
     */
    override operator fun invoke(params: Unit): StateFlow<Map<HiSide, RemainingUsageTimeData>> {
        // Returns the repository's StateFlow as is, keyed by HiSide; collectors see the current
        // map immediately, and nothing here filters or merges the per-side data.
        return remainingUsageTimeRepository.remainingUsageTimeFlow
    }
}
