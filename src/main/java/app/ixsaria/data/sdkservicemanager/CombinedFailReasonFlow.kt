package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiFailReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * A cold Flow that combines the latest values of one or more source Flows.
 *
 * Whenever any upstream Flow emits a new value, this Flow emits a Map containing
 * the latest value from EVERY upstream Flow.
 *
 * It relies on kotlinx.coroutines combine logic to handle the m-way merge
 * and suspension.
 */
class CombinedFailReasonFlow(
    private val flowArray: Array<Flow<HiFailReason>>
) : Flow<Map<HiComponent, HiFailReason>> {

    override suspend fun collect(collector: FlowCollector<Map<HiComponent, HiFailReason>>) {
        // Flow i is keyed by HiComponent.entries[i], so the array order must follow the enum
        // order. More flows than entries makes elementAt throw. Nothing is emitted until every
        // flow has emitted once.
        combine(flowArray.asList()) { fail ->
            flowArray.mapIndexed { index, _ ->
                HiComponent.entries.elementAt(index) to fail[index]
            }.toMap()
        }.collect(collector)
    }
}
