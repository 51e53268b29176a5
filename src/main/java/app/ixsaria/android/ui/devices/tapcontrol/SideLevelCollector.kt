/*
 * Picks the chosen side's level out of each map; a missing key and a stored null both come through
 * as null.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

class SideLevelCollector(
    private val collector: FlowCollector<Int?>,
    private val side: HiSide,
) : FlowCollector<Map<HiSide, Int?>> {
    override suspend fun emit(value: Map<HiSide, Int?>) = collector.emit(value[side])
}
