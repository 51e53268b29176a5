/*
 * Forwards only the maps for which hasDifferentSideValues returns true and drops the rest.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.android.extensions.hasDifferentSideValues
import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DifferentVolumeLevelFilterFlow(
    private val upstream: Flow<Map<HiSide, Double>>
) : Flow<Map<HiSide, Double>> {
    override suspend fun collect(collector: FlowCollector<Map<HiSide, Double>>) {
        upstream.collect {
            // Each forwarded map suspends upstream collection until the collector's emit returns.
            if (it.hasDifferentSideValues()) {
                collector.emit(it)
            }
        }
    }
}
