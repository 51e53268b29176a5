/*
 * Maps each side-state snapshot to a flag for every HiSide, true only for CONNECTED; a side
 * missing from the input map becomes false.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState

import kotlinx.coroutines.flow.FlowCollector

class ConnectedStatesCollector(
    private val collector: FlowCollector<Map<HiSide, Boolean>>,
) : FlowCollector<Map<HiSide, HiState>> {
    override suspend fun emit(value: Map<HiSide, HiState>) {
        collector.emit(HiSide.entries.associateWith { value.get(it) == HiState.CONNECTED })
    }
}
