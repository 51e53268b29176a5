/*
 * Turns each list of file info from upstream into list items through the view model's
 * toListItemModel and passes the result downstream.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo

import kotlinx.coroutines.flow.FlowCollector

class DataLoggingFileInfoListItemCollector(
    private val collector: FlowCollector<List<DataLoggingFileInfoListItem>>,
    private val viewModel: PayloadDebugMenuViewModel
) : FlowCollector<List<DataLoggingFileInfo>> {

    override suspend fun emit(value: List<DataLoggingFileInfo>) {
        // Keeps order and size, and passes an empty list on as an empty list.
        collector.emit(value.map { with(viewModel) { it.toListItemModel() } })
    }
}
