/*
 * Emits a flag for every HiSide, so the output always covers all sides; a flag is true only when
 * that side's range is present and isNotEmpty, and a missing or null range gives false.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange

import kotlinx.coroutines.flow.FlowCollector

class NotEmptyRangesCollector(
    private val collector: FlowCollector<Map<HiSide, Boolean>>,
) : FlowCollector<Map<HiSide, PropertyRange?>> {
    override suspend fun emit(value: Map<HiSide, PropertyRange?>) {
        collector.emit(HiSide.entries.associateWith { value[it]?.isNotEmpty == true })
    }
}
