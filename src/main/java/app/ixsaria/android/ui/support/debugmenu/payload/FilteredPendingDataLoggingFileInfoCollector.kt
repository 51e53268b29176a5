/*
 * Narrows each emitted list of data logging files to the categories selected in the view model's
 * payload filter, then passes the result downstream.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredPendingDataLoggingFileInfoCollector(
    private val downstream: FlowCollector<List<DataLoggingFileInfo>>,
    private val viewModel: PayloadDebugMenuViewModel
) : FlowCollector<List<DataLoggingFileInfo>> {
    // Keeps only the files whose category is selected in the payload filter.
    override suspend fun emit(files: List<DataLoggingFileInfo>) {
        // The filter is read from the view model on every emission, so a changed selection only
        // takes effect from the next upstream list. The result is emitted even when it is empty.
        downstream.emit(
            with(DisplayedPayloadFilter) { files.filterByCategories(viewModel.payloadsFilter) }
        )
    }
}
