/*
 * Adapts a HiMuteMode collector to accept maps of side to mute flag, converting each map with
 * toHiMuteMode, so every upstream value yields exactly one downstream mode.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiMuteMode
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.toHiMuteMode
import kotlinx.coroutines.flow.FlowCollector

internal class MuteModeMapCollector<T>(
    private val collector: FlowCollector<HiMuteMode>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val muteMode = (value as Map<HiSide, Boolean>).toHiMuteMode
        return collector.emit(muteMode)
    }
}
