/*
 * Narrows a side-keyed nullable flag flow to one side's flag, so each upstream map becomes true or
 * false, never null.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideEnabledFlow(
    private val upstream: Flow<Map<HiSide, Boolean?>>,
    private val side: HiSide,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SideEnabledCollector(collector, side))
    }
}
