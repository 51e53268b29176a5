/*
 * Turns a flow of HiActionResponse into a flow of Unit by collecting upstream through
 * UnitPerResponseCollector, so each response arrives downstream only as a signal.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every HiActionResponse of the upstream flow to Unit.
 */
internal class UnitPerResponseFlow(
    private val upstream: Flow<HiActionResponse>
): Flow<Unit> {

    /**
     * Nothing is buffered, and each collection starts upstream again.
     */
    override suspend fun collect(
        collector: FlowCollector<Unit>
    ) = upstream.collect(
        collector = UnitPerResponseCollector(collector = collector)
    )
}
