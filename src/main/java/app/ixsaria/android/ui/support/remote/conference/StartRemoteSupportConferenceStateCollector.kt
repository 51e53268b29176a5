/*
 * Collects (state, dialog event) pairs and ignores the event. For each pair it first emits whether
 * the state is Finished, then passes the state to updateConferenceState.
 */
package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState
import kotlinx.coroutines.flow.FlowCollector

internal class StartRemoteSupportConferenceStateCollector<T>(private val viewModel: RemoteSupportConferenceViewModel) :
    FlowCollector<Pair<RemoteSupportConferenceState, RemoteSupportConferenceViewModel.DialogEvent>> {
    override suspend fun emit(value: Pair<RemoteSupportConferenceState, RemoteSupportConferenceViewModel.DialogEvent>) {
        val state = value.first
        viewModel.isConferenceStateFinishedFlow.emit(state == RemoteSupportConferenceState.Finished)
        viewModel.updateConferenceState(value.first)
    }
}
