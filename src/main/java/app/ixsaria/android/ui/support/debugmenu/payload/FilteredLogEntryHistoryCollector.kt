/*
 * Narrows each upstream list of log history entries to the categories in the view model's
 * payloadsFilter, then forwards it.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.LogEntryHistoryItem

import kotlinx.coroutines.flow.FlowCollector

class FilteredLogEntryHistoryCollector(
    private val collector: FlowCollector<List<LogEntryHistoryItem>>,
    private val viewModel: PayloadDebugMenuViewModel
) : FlowCollector<List<LogEntryHistoryItem>> {

    override suspend fun emit(value: List<LogEntryHistoryItem>) {
        // The filter is read on every emission, so an updated payloadsFilter applies from the next
        // list on.
        collector.emit(
            with(DisplayedPayloadFilter) { value.filterByCategories(viewModel.payloadsFilter) }
        )
    }
}
