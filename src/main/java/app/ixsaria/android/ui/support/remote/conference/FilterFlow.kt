package app.ixsaria.android.ui.support.remote.conference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that wraps another Flow and filters emissions to only include true values.
 * When the value is true, forwards emission to the downstream collector.
 */
class FilterOnlyTrueFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps its collector in a new filter, so every collection runs upstream
        // independently.
        upstream.collect(FilterOnlyTrueCollector(collector))
    }
}
