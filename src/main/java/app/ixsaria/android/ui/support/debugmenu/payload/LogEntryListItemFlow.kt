/*
 * Wraps a flow of log history lists so that collecting it yields list items built from each
 * emitted list.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.LogEntryHistoryItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogEntryListItemFlow(
    private val upstream: Flow<List<LogEntryHistoryItem>>,
    private val viewModel: PayloadDebugMenuViewModel
) : Flow<List<LogEntryListItem>> {

    override suspend fun collect(collector: FlowCollector<List<LogEntryListItem>>) {
        // Each collect subscribes upstream again with a new converting collector.
        upstream.collect(LogEntryListItemCollector(collector, viewModel))
    }
}
