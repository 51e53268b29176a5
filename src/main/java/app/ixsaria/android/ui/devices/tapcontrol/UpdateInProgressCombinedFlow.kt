package app.ixsaria.android.ui.devices.tapcontrol

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class UpdateInProgressCombinedFlow(private val flowArray: Array<Flow<Boolean>>) : Flow<Boolean> {
    /**
     * Nothing is emitted until every flow in the array has emitted once; after that, each new
     * value re-evaluates all of them.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits true as soon as any of the combined flows reports an update in progress
        combine(*flowArray) { values -> values.any { it } }.collect(collector)
    }
}
