package app.ixsaria.health.wearingtime

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that transforms a WearingTimeGoal flow
 * into a Boolean flow indicating whether a wearing time goal exists.
 */
private class HasWearingTimeGoalFlow constructor(
    private val source: Flow<WearingTimeGoal>
) : Flow<Boolean> {
    /**
     * Each collect subscribes to source again. Every emitted goal is mapped to a Boolean, with
     * nothing dropped or deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasWearingTimeGoalCollector(collector))
    }
}
