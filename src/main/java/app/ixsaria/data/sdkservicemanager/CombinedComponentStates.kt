/*
 * Merges per-component state streams into a single stream of maps: whenever any source emits, the
 * latest state from every source is collected into one map.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedComponentStates(
    private val flows: Array<Flow<Pair<HiComponent, HiComponentState>>>,
) : Flow<Map<HiComponent, HiComponentState>> {
    override suspend fun collect(collector: FlowCollector<Map<HiComponent, HiComponentState>>) {
        // combine waits until every flow has emitted once; if two pairs share a component, the
        // later one wins.
        combine(*flows) { pairs -> pairs.toMap() }
            .collect(collector)
    }
}
