/*
 * Cold flow that turns an indexed flow of component-state maps into a plain map flow by collecting
 * it through an UnwrapIndexedCollector, so indices are discarded.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnwrapIndexedFlow(
    private val flow: Flow<IndexedValue<Map<HiComponent, HiComponentState>>>
): Flow<Map<HiComponent, HiComponentState>> {
    override suspend fun collect(collector: FlowCollector<Map<HiComponent, HiComponentState>>) {
        flow.collect(UnwrapIndexedCollector(collector))
    }
}
