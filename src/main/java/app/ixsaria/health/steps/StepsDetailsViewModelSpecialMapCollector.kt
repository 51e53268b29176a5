/*
 * Maps each emitted StepGoal to whether its stepGoal is non-null and emits that boolean to the
 * wrapped collector.
 */
package app.ixsaria.health.steps

import app.ixsaria.domain.models.StepGoal
import kotlinx.coroutines.flow.FlowCollector

class StepsDetailsViewModelSpecialMapCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<StepGoal> {
    override suspend fun emit(value: StepGoal) =
        collector.emit(value.stepGoal != null)
}
