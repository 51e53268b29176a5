package app.ixsaria.android.ui.support.remote.conference

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that filters on boolean to only emit when the value is true
 * and forwards emissions to a downstream collector.
 */
class FilterOnlyTrueCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False is dropped, so downstream only ever sees true; repeated true values all pass
        // through.
        if (value) {
            downstream.emit(value)
        }
    }
}
