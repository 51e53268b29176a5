/*
 * For each upstream response, clears the view model's pending volume change requests when the
 * response is non-null, then emits Unit; a null response only emits Unit.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse

import kotlinx.coroutines.flow.FlowCollector

class VolumeChangeResponseCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: VolumeControlViewModel,
) : FlowCollector<HiActionResponse?> {
    override suspend fun emit(value: HiActionResponse?) {
        if (value != null) {
            viewModel.volumeChangeRequestFlow.value = emptyMap()
        }
        collector.emit(Unit)
    }
}
