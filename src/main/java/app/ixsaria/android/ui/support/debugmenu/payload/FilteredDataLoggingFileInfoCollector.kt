/*
 * Narrows each upstream list of file info to the categories in the view model's payloadsFilter
 * before passing it on.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo

import kotlinx.coroutines.flow.FlowCollector

class FilteredDataLoggingFileInfoCollector(
    private val collector: FlowCollector<List<DataLoggingFileInfo>>,
    private val viewModel: PayloadDebugMenuViewModel
) : FlowCollector<List<DataLoggingFileInfo>> {

    override suspend fun emit(value: List<DataLoggingFileInfo>) {
        // The filter is read on every emission, so a changed payloadsFilter affects only the lists
        // that come after it.
        collector.emit(
            with(DisplayedPayloadFilter) { value.filterByCategories(viewModel.payloadsFilter) }
        )
    }
}
