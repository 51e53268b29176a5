/*
 * Wraps an upstream flow of side-to-range maps so that values pass through
 * DifferentVolumeRangeFilterCollector, and only maps for which hasDifferentSideValues is true
 * arrive.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DifferentVolumeRangeFilterFlow(
    private val upstream: Flow<Map<HiSide, PropertyRange>>
) : Flow<Map<HiSide, PropertyRange>> {
    /**
     * Each call to collect starts a new upstream collection with a new filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<Map<HiSide, PropertyRange>>) = upstream.collect(DifferentVolumeRangeFilterCollector<Map<HiSide, PropertyRange>>(collector))
}
