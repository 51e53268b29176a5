/*
 * Forwards true only when the map holds exactly true for the chosen side; a missing key or a null
 * value yields false.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

class SideEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val side: HiSide,
) : FlowCollector<Map<HiSide, Boolean?>> {
    override suspend fun emit(value: Map<HiSide, Boolean?>) = collector.emit(value[side] == true)
}
