/*
 * Strips the index from each indexed value and emits only the wrapped value downstream.
 */
package app.ixsaria.data.sdkservicemanager

import kotlinx.coroutines.flow.FlowCollector

class UnwrapIndexedCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<IndexedValue<T>> {
    override suspend fun emit(value: IndexedValue<T>) {
        collector.emit(value.value)
    }
}
