package app.ixsaria.health.wearingtime

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps WearingTimeGoal to Boolean
 * indicating whether a wearing time goal exists.
 */
internal class HasWearingTimeGoalCollector constructor(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<WearingTimeGoal> {
    /**
     * Emits true only when a goal is set. A goal object with a null wearingTimeGoal maps to false.
     */
    override suspend fun emit(value: WearingTimeGoal) {
        collector.emit(value.wearingTimeGoal != null)
    }
}
