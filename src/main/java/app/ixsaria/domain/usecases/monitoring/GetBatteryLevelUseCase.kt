/*
 * Provides battery levels keyed by HiSide as a StateFlow, built from the repository's battery flow
 * through onlyPaired with the pairing use case and the injected scope.
 */
package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.pairing.onlyPaired
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GetBatteryLevelUseCase @Inject constructor(
    private val monitoringRepository: HiMonitoringRepository,
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val scope: CoroutineScope
) : StateFlowUnitBaseUseCase<Map<HiSide, Int?>> {
    override operator fun invoke(params: Unit): StateFlow<Map<HiSide, Int?>> {
        // Hands the repository flow, the paired group use case and the injected scope to
        // onlyPaired, whose StateFlow is returned; a side's level may be null.
        return monitoringRepository.batteryLevelFlow.onlyPaired(
            getPairedHiGroupUseCase = getPairedHiGroupUseCase,
            coroutineScope = scope
        )
    }
}
