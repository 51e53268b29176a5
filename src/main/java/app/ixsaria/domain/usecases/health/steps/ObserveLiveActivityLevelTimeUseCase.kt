/*
 * Exposes the repository's live activity-level time StateFlow unchanged. It is a map from activity
 * time type to Int, and a new collector first receives the current map.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.health.steps.StepsStatistics
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveLiveActivityLevelTimeUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<Map<StepsStatistics.ActivityTimeType, Int>> {

    override operator fun invoke(params: Unit): StateFlow<Map<StepsStatistics.ActivityTimeType, Int>> =
        repository.liveActivityLevelTimeFlow

}
