/*
 * Adapts a flow of file lists into a flow of display list items. The view model supplies the
 * per-file conversion.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingDataLoggingFileInfoListItemFlow(
    private val upstream: Flow<List<DataLoggingFileInfo>>,
    private val viewModel: PayloadDebugMenuViewModel
) : Flow<List<DataLoggingFileInfoListItem>> {
    /**
     * Each call subscribes to the upstream anew, with a fresh mapping collector around the given
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<List<DataLoggingFileInfoListItem>>) {
        upstream.collect(
            PendingDataLoggingFileInfoListItemCollector(collector, viewModel)
        )
    }
}
