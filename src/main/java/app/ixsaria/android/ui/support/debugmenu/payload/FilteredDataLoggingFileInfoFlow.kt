/*
 * Wraps a flow of file info lists so that collectors receive each list already filtered by the
 * view model's payloadsFilter.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredDataLoggingFileInfoFlow(
    private val upstream: Flow<List<DataLoggingFileInfo>>,
    private val viewModel: PayloadDebugMenuViewModel
) : Flow<List<DataLoggingFileInfo>> {

    override suspend fun collect(collector: FlowCollector<List<DataLoggingFileInfo>>) {
        // Each collect runs upstream again through a new filtering collector tied to the same view
        // model.
        upstream.collect(FilteredDataLoggingFileInfoCollector(collector, viewModel))
    }
}
