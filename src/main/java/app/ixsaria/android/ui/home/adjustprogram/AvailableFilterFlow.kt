package app.ixsaria.android.ui.home.adjustprogram

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values that are true.
class AvailableFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new upstream collection with its own filter.
        this.upstream.collect(AvailableFilterCollector(collector))
    }
}
