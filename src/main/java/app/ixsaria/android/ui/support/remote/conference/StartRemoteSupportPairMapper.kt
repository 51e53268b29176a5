/*
 * Combining function that joins a conference state and a dialog event into one Pair, state first;
 * the filter in this package reads the second slot and the collector reads the first.
 */
package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState

internal class StartRemoteSupportPairMapper :
    suspend (
        RemoteSupportConferenceState,
        RemoteSupportConferenceViewModel.DialogEvent
    ) -> Pair<RemoteSupportConferenceState, RemoteSupportConferenceViewModel.DialogEvent> {
    override suspend fun invoke(
        state: RemoteSupportConferenceState,
        event: RemoteSupportConferenceViewModel.DialogEvent
    ): Pair<RemoteSupportConferenceState, RemoteSupportConferenceViewModel.DialogEvent> {
        return state to event
    }
}
