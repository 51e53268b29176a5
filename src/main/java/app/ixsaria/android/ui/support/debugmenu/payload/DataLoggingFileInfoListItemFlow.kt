/*
 * Wraps a flow of file info lists so that collecting it yields list items built from each emitted
 * list.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataLoggingFileInfoListItemFlow(
    private val upstream: Flow<List<DataLoggingFileInfo>>,
    private val viewModel: PayloadDebugMenuViewModel
) : Flow<List<DataLoggingFileInfoListItem>> {

    override suspend fun collect(collector: FlowCollector<List<DataLoggingFileInfoListItem>>) {
        // Each collect subscribes upstream again with a new converting collector, and nothing is
        // cached between collectors.
        upstream.collect(DataLoggingFileInfoListItemCollector(collector, viewModel))
    }
}
