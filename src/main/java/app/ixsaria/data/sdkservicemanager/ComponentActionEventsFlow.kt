/*
 * Tags each fail reason from the upstream flow with the fixed component, keeping upstream order;
 * every collect starts a new collection of the upstream.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiFailReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ComponentActionEventsFlow(
    private val upstream: Flow<HiFailReason>,
    private val component: HiComponent,
) : Flow<Pair<HiComponent, HiFailReason>> {
    /**
     * Emitting suspends until the downstream collector is done with each pair.
     */
    override suspend fun collect(collector: FlowCollector<Pair<HiComponent, HiFailReason>>) {
        upstream.collect { reason ->
            collector.emit(component to reason)
        }
    }
}
