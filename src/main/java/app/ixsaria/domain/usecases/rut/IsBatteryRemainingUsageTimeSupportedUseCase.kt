/*
 * Hands back the repository's flow of battery remaining usage time support, keyed by HiSide,
 * without mapping or filtering. The Unit parameter is ignored.
 */
package app.ixsaria.domain.usecases.rut

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.RemainingUsageTimeRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsBatteryRemainingUsageTimeSupportedUseCase @Inject constructor(
    private val remainingUsageTimeRepository: RemainingUsageTimeRepository
) : FlowUnitBaseUseCase<Map<HiSide, Boolean>> {
    override operator fun invoke(params: Unit): Flow<Map<HiSide, Boolean>> {
        // Each map entry comes straight from the repository, so any side missing from the map is
        // decided there, not here.
        return remainingUsageTimeRepository.isBatteryRemainingUsageTimeSupportedFlow
    }
}
