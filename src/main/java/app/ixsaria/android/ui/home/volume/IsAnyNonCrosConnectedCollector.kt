package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState

import kotlinx.coroutines.flow.FlowCollector

class IsAnyNonCrosConnectedCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: VolumeControlViewModel,
) : FlowCollector<Map<HiSide, HiState>> {
    // The connection states only trigger a fresh query; their content is not used.
    override suspend fun emit(value: Map<HiSide, HiState>) {
        // The use case is called once per upstream emission, so repeated identical maps still
        // produce repeated emissions.
        collector.emit(viewModel.hiBasicRemoteControlAggregateUseCase.isAnyNonCrosHiConnectedUseCase.invoke())
    }
}
