/*
 * Exposes only the failed responses from an upstream flow of action responses by running each
 * collection through MuteStatusErrorFilterCollector.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStatusErrorFilterFlow(
    val upstream: Flow<HiActionResponse>
) : Flow<HiActionResponse> {
    override suspend fun collect(collector: FlowCollector<HiActionResponse>) = upstream.collect(MuteStatusErrorFilterCollector<HiActionResponse>(collector))
}
