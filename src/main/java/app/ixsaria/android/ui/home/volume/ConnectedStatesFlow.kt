/*
 * Exposes a side-state flow as per-side connected flags: each collect call collects the upstream
 * through a fresh ConnectedStatesCollector wrapping the caller's collector.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedStatesFlow(
    private val upstream: Flow<Map<HiSide, HiState>>,
) : Flow<Map<HiSide, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<HiSide, Boolean>>) {
        upstream.collect(ConnectedStatesCollector(collector))
    }
}
