/*
 * Predicate on (state, event) pairs that returns false only when the dialog event is CALL_FAILED,
 * so a filter using it drops exactly those pairs.
 */
package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState

internal class StartRemoteSupportEventFilter :
    suspend (
        Pair<RemoteSupportConferenceState, RemoteSupportConferenceViewModel.DialogEvent>
    ) -> Boolean {
    override suspend fun invoke(pair: Pair<RemoteSupportConferenceState, RemoteSupportConferenceViewModel.DialogEvent>): Boolean {
        return pair.second != RemoteSupportConferenceViewModel.DialogEvent.CALL_FAILED
    }
}
