/*
 * MapVideoStateFlow hands this collector each upstream video state, and the collector converts it
 * to a dialog event for the real downstream collector.
 */
package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that maps RemoteSupportConferenceVideoState to DialogEvent
 * and forwards emissions to a downstream collector.
 */
class MapVideoStateCollector(
    private val downstream: FlowCollector<RemoteSupportConferenceViewModel.DialogEvent>
) : FlowCollector<RemoteSupportConferenceVideoState> {
    override suspend fun emit(value: RemoteSupportConferenceVideoState) {
        val dialogEvent = when (value) {
            RemoteSupportConferenceVideoState.OFF_BY_HCP ->
                RemoteSupportConferenceViewModel.DialogEvent.VIDEO_OFF_BY_HCP
            else -> RemoteSupportConferenceViewModel.DialogEvent.NONE
        }
        // Each state is forwarded, so any state other than OFF_BY_HCP produces NONE instead of
        // being dropped, which lets a later NONE replace an earlier VIDEO_OFF_BY_HCP.
        downstream.emit(dialogEvent)
    }
}
