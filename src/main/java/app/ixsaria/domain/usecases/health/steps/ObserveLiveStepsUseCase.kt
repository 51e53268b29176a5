/*
 * Passes the repository's live step count StateFlow through unchanged. A StateFlow holds only its
 * latest value, so a slow collector may miss intermediate updates.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.health.steps.LiveStepsData
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveLiveStepsUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<LiveStepsData> {

    override operator fun invoke(params: Unit): StateFlow<LiveStepsData> =
        repository.liveStepCountFlow

}
