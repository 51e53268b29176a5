/*
 * Forwards a pairing group only when it holds exactly one paired item and drops groups of zero,
 * two or more.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.PairedHiGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DifferentPairingSizeFilterFlow(
    private val upstream: Flow<PairedHiGroup>
) : Flow<PairedHiGroup> {
    override suspend fun collect(collector: FlowCollector<PairedHiGroup>) {
        upstream.collect {
            if (it.pairedHis.size == 1) {
                collector.emit(it)
            }
        }
    }
}
