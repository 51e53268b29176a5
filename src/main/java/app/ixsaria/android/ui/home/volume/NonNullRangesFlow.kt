/*
 * Narrows a per-side range flow to sides that have a non-null range; each collect call collects
 * the upstream through a new NonNullRangesCollector feeding the caller's collector.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullRangesFlow(
    private val upstream: Flow<Map<HiSide, PropertyRange?>>,
) : Flow<Map<HiSide, PropertyRange>> {
    override suspend fun collect(collector: FlowCollector<Map<HiSide, PropertyRange>>) {
        upstream.collect(NonNullRangesCollector(collector))
    }
}
