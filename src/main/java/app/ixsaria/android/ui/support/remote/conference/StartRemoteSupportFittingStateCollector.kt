/*
 * Collects fitting states into the view model. It emits true for STARTING or STARTED and false for
 * any other state, then republishes the state and logs it.
 */
package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState
import kotlinx.coroutines.flow.FlowCollector

internal class StartRemoteSupportFittingStateCollector<T>(private val viewModel: RemoteSupportConferenceViewModel) :
    FlowCollector<RemoteSupportFittingState> {
    override suspend fun emit(value: RemoteSupportFittingState) {
        viewModel.isInFittingModeFlow.emit(value == RemoteSupportFittingState.STARTING || value == RemoteSupportFittingState.STARTED)
        viewModel.conferenceFittingStateFlow.emit(value)
        with(viewModel) { viewModel.eventLogger.logEvent(value) }
    }
}
