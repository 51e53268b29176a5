/*
 * Passes on the chosen side's status value from each map unchanged, with null for a missing side
 * or a stored null.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

class SideStatusCollector(
    private val collector: FlowCollector<Int?>,
    private val side: HiSide,
) : FlowCollector<Map<HiSide, Int?>> {
    override suspend fun emit(value: Map<HiSide, Int?>) = collector.emit(value[side])
}
