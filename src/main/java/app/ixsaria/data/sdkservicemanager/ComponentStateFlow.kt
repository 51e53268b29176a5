/*
 * Cold flow that exposes one component's state out of an indexed flow of all component states, by
 * wrapping the downstream collector in a ComponentStateCollector.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComponentStateFlow(
        private val flow: Flow<IndexedValue<Map<HiComponent, HiComponentState>>>,
        private val component: HiComponent
    ) : Flow<HiComponentState> {
        override suspend fun collect(collector: FlowCollector<HiComponentState>) {
            flow.collect(ComponentStateCollector(collector, component))
        }
    }
