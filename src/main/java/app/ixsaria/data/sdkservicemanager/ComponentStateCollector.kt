/*
 * Passes downstream only one component's state from each indexed map of all component states,
 * dropping the index.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.FlowCollector

class ComponentStateCollector(
    private val collector: FlowCollector<HiComponentState>,
    private val component: HiComponent,
) : FlowCollector<IndexedValue<Map<HiComponent, HiComponentState>>> {
    override suspend fun emit(value: IndexedValue<Map<HiComponent, HiComponentState>>) {
        // getValue throws NoSuchElementException when the map lacks this component.
        collector.emit(value.value.getValue(component))
    }
}
