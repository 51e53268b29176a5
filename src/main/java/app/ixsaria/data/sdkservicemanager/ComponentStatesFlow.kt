/*
 * Pairs each state emitted by the upstream flow with the fixed component, so several such flows
 * can be combined into one component-to-state map.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ComponentStatesFlow(
    private val upstream: Flow<HiComponentState>,
    private val component: HiComponent,
) : Flow<Pair<HiComponent, HiComponentState>> {
    override suspend fun collect(collector: FlowCollector<Pair<HiComponent, HiComponentState>>) {
        // Every collect starts a new collection of the upstream; no state is cached between
        // collectors.
        upstream.collect { state ->
            collector.emit(component to state)
        }
    }
}
