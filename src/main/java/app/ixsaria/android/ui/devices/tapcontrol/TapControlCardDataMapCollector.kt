package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

internal class TapControlCardDataMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val side: HiSide,
) : FlowCollector<Any> {
    /**
     * Emits whether the upstream map holds a value for this side.
     */
    override suspend fun emit(value: Any) = collector.emit((value as? Map<*, *>)?.get(side) != null)
}
