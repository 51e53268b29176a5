/*
 * Wraps a flow of log history lists so that collectors receive each list filtered by the view
 * model's payloadsFilter.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.LogEntryHistoryItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredLogEntryHistoryFlow(
    private val upstream: Flow<List<LogEntryHistoryItem>>,
    private val viewModel: PayloadDebugMenuViewModel
) : Flow<List<LogEntryHistoryItem>> {

    override suspend fun collect(collector: FlowCollector<List<LogEntryHistoryItem>>) {
        // Each collect runs upstream again through a new filtering collector.
        upstream.collect(FilteredLogEntryHistoryCollector(collector, viewModel))
    }
}
