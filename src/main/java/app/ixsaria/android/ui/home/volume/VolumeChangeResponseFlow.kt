/*
 * Turns action responses into Unit ticks; each collect call collects the upstream through a new
 * VolumeChangeResponseCollector, which resets the view model's pending volume requests whenever a
 * non-null response arrives.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VolumeChangeResponseFlow(
    private val upstream: Flow<HiActionResponse?>,
    private val viewModel: VolumeControlViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(VolumeChangeResponseCollector(collector, viewModel))
    }
}
