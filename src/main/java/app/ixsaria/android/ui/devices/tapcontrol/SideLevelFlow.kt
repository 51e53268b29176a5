/*
 * Cold flow giving one side's level: each collect wraps the caller in a new SideLevelCollector and
 * emits once per upstream map.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideLevelFlow(
    private val upstream: Flow<Map<HiSide, Int?>>,
    private val side: HiSide,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SideLevelCollector(collector, side))
    }
}
