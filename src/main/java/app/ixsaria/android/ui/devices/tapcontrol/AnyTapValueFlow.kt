/*
 * Turns a side-keyed map flow into a cold Boolean flow: each collect call wraps the caller's
 * collector in a new AnyTapValueCollector.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnyTapValueFlow(
    private val upstream: Flow<Map<HiSide, Int>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AnyTapValueCollector(collector))
    }
}
