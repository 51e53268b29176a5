/*
 * Converts each upstream list of log history entries to list items through the view model's
 * toListItemModel and forwards them.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.LogEntryHistoryItem

import kotlinx.coroutines.flow.FlowCollector

class LogEntryListItemCollector(
    private val collector: FlowCollector<List<LogEntryListItem>>,
    private val viewModel: PayloadDebugMenuViewModel
) : FlowCollector<List<LogEntryHistoryItem>> {

    override suspend fun emit(value: List<LogEntryHistoryItem>) {
        // Keeps order and size, and passes an empty list on unchanged.
        collector.emit(value.map { with(viewModel) { it.toListItemModel() } })
    }
}
