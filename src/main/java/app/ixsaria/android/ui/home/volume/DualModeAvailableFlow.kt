/*
 * Turns a PairedHiGroup flow into a Boolean flow by collecting upstream through
 * PairedGroupCollector.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.PairedHiGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream emissions to Boolean values.
 */
internal class DualModeAvailableFlow(
    private val upstream: Flow<PairedHiGroup>
): Flow<Boolean> {

    /**
     * Each collection starts upstream again, and upstream exceptions or cancellation pass straight
     * through.
     */
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream.collect(
        collector = PairedGroupCollector(collector = collector)
    )
}
