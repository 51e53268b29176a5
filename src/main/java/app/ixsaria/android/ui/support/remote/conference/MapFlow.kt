package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that wraps another Flow<RemoteSupportConferenceVideoState> and maps
 * OFF_BY_HCP emissions to DialogEvent.VIDEO_OFF_BY_HCP, all other states to DialogEvent.NONE.
 */
class MapVideoStateFlow(
    private val upstream: Flow<RemoteSupportConferenceVideoState>
) : Flow<RemoteSupportConferenceViewModel.DialogEvent> {
    override suspend fun collect(collector: FlowCollector<RemoteSupportConferenceViewModel.DialogEvent>) {
        // Each collect runs upstream anew through its own mapping collector, emitting one event
        // per upstream state.
        upstream.collect(MapVideoStateCollector(collector))
    }
}
