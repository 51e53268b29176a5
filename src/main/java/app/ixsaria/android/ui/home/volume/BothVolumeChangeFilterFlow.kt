/*
 * Passes on only the non-empty per-side volume maps from upstream, in order, so the collector
 * never receives an empty map.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BothVolumeChangeFilterFlow(
    private val upstream: Flow<Map<HiSide, Double>>
) : Flow<Map<HiSide, Double>> {
    override suspend fun collect(collector: FlowCollector<Map<HiSide, Double>>) {
        upstream.collect {
            if (it.isNotEmpty()) {
                collector.emit(it)
            }
        }
    }
}
