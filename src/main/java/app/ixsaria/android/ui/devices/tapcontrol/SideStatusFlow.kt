/*
 * Cold flow of one side's status: collecting it collects upstream through a SideStatusCollector
 * bound to the given side.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideStatusFlow(
    private val upstream: Flow<Map<HiSide, Int?>>,
    private val side: HiSide,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SideStatusCollector(collector, side))
    }
}
