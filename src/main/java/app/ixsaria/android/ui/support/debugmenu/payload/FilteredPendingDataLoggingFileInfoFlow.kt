/*
 * Wraps a flow of file lists so that each collection filters every list by the view model's
 * current payload categories.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredPendingDataLoggingFileInfoFlow(
    private val upstream: Flow<List<DataLoggingFileInfo>>,
    private val viewModel: PayloadDebugMenuViewModel
) : Flow<List<DataLoggingFileInfo>> {
    /**
     * Each call starts its own upstream collection with a new filtering collector, so two
     * collectors mean two upstream subscriptions.
     */
    override suspend fun collect(collector: FlowCollector<List<DataLoggingFileInfo>>) {
        upstream.collect(
            FilteredPendingDataLoggingFileInfoCollector(collector, viewModel)
        )
    }
}
