/*
 * Reduces each incoming side-keyed map to a single Boolean and forwards it downstream.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

class AnyTapValueCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Map<HiSide, Int>> {
    /**
     * any() without a predicate only checks that the map is non-empty, so a map with one entry
     * whose value is 0 still gives true.
     */
    override suspend fun emit(value: Map<HiSide, Int>) = collector.emit(value.values.any())
}
