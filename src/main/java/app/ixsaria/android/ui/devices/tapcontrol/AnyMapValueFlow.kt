/*
 * Turns each map from the source flow into one Boolean: true when the map has any entry at all,
 * whatever its values, and false when it is empty.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnyMapValueFlow(private val transformFlow: Flow<Map<*, *>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        transformFlow.collect {
            collector.emit(it.values.any())
        }
    }
}
