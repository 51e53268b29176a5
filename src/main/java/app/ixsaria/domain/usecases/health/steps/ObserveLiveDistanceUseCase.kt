/*
 * Returns the repository's live distance StateFlow with no mapping. Values arrive exactly as the
 * repository sets them, and a new collector first gets the current value.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.health.steps.LiveDistanceData
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveLiveDistanceUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<LiveDistanceData> {

    override operator fun invoke(params: Unit): StateFlow<LiveDistanceData> =
        repository.liveDistanceFlow
}
