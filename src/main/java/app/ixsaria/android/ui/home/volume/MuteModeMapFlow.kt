package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiMuteMode
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MuteModeMapFlow(
    private val upstream: Flow<Map<HiSide, Boolean>>
) : Flow<HiMuteMode> {
    /**
     * Each collection routes upstream per-side mute flag maps through MuteModeMapCollector,
     * emitting one HiMuteMode for every map received.
     */
    override suspend fun collect(collector: FlowCollector<HiMuteMode>) = upstream.collect(MuteModeMapCollector<Map<HiSide, Boolean>>(collector))
}
