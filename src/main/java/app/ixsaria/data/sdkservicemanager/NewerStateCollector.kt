/*
 * Forwards only values indexed past a fixed reference: with reference index 3, index 3 is dropped
 * and index 4 passes.
 */
package app.ixsaria.data.sdkservicemanager

import kotlinx.coroutines.flow.FlowCollector

class NewerStateCollector<T>(
    private val collector: FlowCollector<IndexedValue<T>>,
    private val currentState: IndexedValue<T>,
) : FlowCollector<IndexedValue<T>> {
    override suspend fun emit(value: IndexedValue<T>) {
        if (value.index > currentState.index) {
            collector.emit(value)
        }
    }
}
