/*
 * Maps a per-side range flow to per-side non-empty flags; each collect call collects the upstream
 * through a new NotEmptyRangesCollector that forwards to the caller's collector.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotEmptyRangesFlow(
    private val upstream: Flow<Map<HiSide, PropertyRange?>>,
) : Flow<Map<HiSide, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<HiSide, Boolean>>) {
        upstream.collect(NotEmptyRangesCollector(collector))
    }
}
