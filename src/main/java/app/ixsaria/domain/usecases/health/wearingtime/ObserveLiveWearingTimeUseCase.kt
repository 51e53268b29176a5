/*
 * Exposes the repository's live per-device wearing time map as a StateFlow with no parameters,
 * reading the repository's flow property directly without transforming it, so collectors get its
 * current value and later updates.
 */
package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveLiveWearingTimeUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<Map<HiShortDeviceInfo, WearingTimeStatistics>> {

    override operator fun invoke(params: Unit): StateFlow<Map<HiShortDeviceInfo, WearingTimeStatistics>> =
        repository.liveWearingTimeDataMapFlow
}
