/*
 * Drops sides whose range is null and emits the rest as a LinkedHashMap in the input's iteration
 * order; an input where every range is null yields an empty map.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange

import kotlinx.coroutines.flow.FlowCollector

class NonNullRangesCollector(
    private val collector: FlowCollector<Map<HiSide, PropertyRange>>,
) : FlowCollector<Map<HiSide, PropertyRange?>> {
    override suspend fun emit(value: Map<HiSide, PropertyRange?>) {
        collector.emit(value.mapNotNull { it.value?.let { v -> it.key to v } }.toMap(LinkedHashMap()))
    }
}
