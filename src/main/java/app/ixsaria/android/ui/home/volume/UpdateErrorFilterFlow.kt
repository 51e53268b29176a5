/*
 * Narrows an upstream flow of action responses to failures by running each collection through
 * UpdateErrorFilterCollector, so only Fail values arrive downstream.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateErrorFilterFlow(
    val upstream: Flow<HiActionResponse>
) : Flow<HiActionResponse> {
    override suspend fun collect(collector: FlowCollector<HiActionResponse>) = upstream.collect(UpdateErrorFilterCollector<HiActionResponse>(collector))
}
