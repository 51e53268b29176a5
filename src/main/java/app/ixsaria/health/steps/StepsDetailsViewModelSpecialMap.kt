/*
 * Turns a flow of step goals into a flow of booleans by wrapping the downstream collector. Each
 * emitted value is true when that goal has a step value set.
 */
package app.ixsaria.health.steps

import app.ixsaria.domain.models.StepGoal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StepsDetailsViewModelSpecialMap(
    private val flow: Flow<StepGoal>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            StepsDetailsViewModelSpecialMapCollector<StepGoal>(collector)
        )
    }
}
