/*
 * Turns each upstream side-state emission into a fresh answer from the view model's non-CROS
 * connection query, by collecting the upstream through a new IsAnyNonCrosConnectedCollector on
 * every collect call.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAnyNonCrosConnectedFlow(
    private val upstream: Flow<Map<HiSide, HiState>>,
    private val viewModel: VolumeControlViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsAnyNonCrosConnectedCollector(collector, viewModel))
    }
}
