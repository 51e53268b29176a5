/*
 * Builds a component-to-state map from the latest pairs and emits it to the collector.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.FlowCollector

private class SpecialCombineMapTransform {
    suspend operator fun invoke(collector: FlowCollector<Map<HiComponent, HiComponentState>>, pairs: Array<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val map = (pairs.map { it as Pair<HiComponent, HiComponentState> }).toMap()
        collector.emit(map)
    }
}
