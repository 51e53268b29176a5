package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

// Emits whether the flag stored for the given side is true.
class SideActiveCollector(
    private val collector: FlowCollector<Boolean>,
    private val side: HiSide,
) : FlowCollector<Map<HiSide, Boolean?>> {
    /**
     * Comparing with true turns both a null value and an absent side into false.
     */
    override suspend fun emit(value: Map<HiSide, Boolean?>) = collector.emit(value[side] == true)
}
