/*
 * Adapts an untyped upstream flow into a Flow<Boolean> for one side. Each collect call collects
 * the upstream again through a new TapControlCardDataMapCollector bound to that side.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TapControlCardDataMappedFlow(
    private val flow: Flow<Any>,
    private val side: HiSide
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            TapControlCardDataMapCollector(
                collector = collector,
                side = side
            )
        )
    }
}
