/*
 * Merges the repository's live acoustic condition and streaming time maps into one live map of
 * wearing time per type.
 */
package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetLiveWearingTimeTypeUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository,
) : FlowUnitBaseUseCase<Map<WearingTimeType, Int>> {

    override operator fun invoke(params: Unit): Flow<Map<WearingTimeType, Int>> {
        // Nothing is emitted until both flows have emitted once, and when both maps share a key
        // the streaming time value wins.
        return combine(
            repository.liveAcousticConditionMapFlow,
            repository.liveStreamingTimeMapFlow,
        ) { flows ->
            flows[0] + flows[1]
        }
    }
}
