/*
 * Turns each per-side volume map into one volume write on the view model and replaces any earlier
 * write that is still pending. It logs the current and requested values, calls the volume use
 * case, then clears the in-progress flag.
 */
package app.ixsaria.android.ui.home.volume

import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class BothVolumeChangeCollector(
    private val viewModel: VolumeControlViewModel
) : FlowCollector<Map<HiSide, Double>> {
    override suspend fun emit(sideMap: Map<HiSide, Double>) {
        // Cancel any pending volume update before starting a new one
        viewModel.job?.cancel()
        // The returned job is kept on the view model so that the next emission can cancel it.
        // updateValue is given the view model's scope and IO dispatcher.
        viewModel.job = viewModel
            .volumeValueFlowWithTrigger
            .updateValue(viewModel.viewModelScope, viewModel.ioDispatcher) {
                // firstOrNull yields null if the flow ends without a value, and orEmpty then
                // supplies an empty map for logging.
                val currentValue = viewModel.volumeValueFlow.firstOrNull().orEmpty()
                viewModel.logEvent(currentValue, sideMap)
                // The in-progress flag is cleared only after setVolumeValueUseCase returns, so a
                // throw or a cancellation leaves it unchanged.
                viewModel.hiBasicRemoteControlAggregateUseCase
                    .setVolumeValueUseCase(sideMap)
                    .also { viewModel.isVolumeUpdateInProgressFlow.value = false }
            }
    }
}
