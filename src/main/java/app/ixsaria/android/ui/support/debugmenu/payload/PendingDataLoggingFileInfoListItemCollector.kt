/*
 * Converts each emitted list of data logging files into list item models through the view model's
 * conversion extension, one item per file.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PendingDataLoggingFileInfoListItemCollector(
    private val downstream: FlowCollector<List<DataLoggingFileInfoListItem>>,
    private val viewModel: PayloadDebugMenuViewModel
) : FlowCollector<List<DataLoggingFileInfo>> {
    override suspend fun emit(files: List<DataLoggingFileInfo>) {
        // Items keep the upstream order, and an empty file list is emitted as an empty item list.
        downstream.emit(
            files.map { file -> with(viewModel) { file.toListItemModel() } }
        )
    }
}
