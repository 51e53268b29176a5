/*
 * Adapts a flow of nullable connection error events into a flow of DialogEvents through
 * ConnectionErrorDialogCollector, which maps nulls to NoDialog.
 */
package app.ixsaria.android.ui.common.hierrorhandling

import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionErrorDialogFlow(
    private val source: Flow<HiConnectionErrorEventViewModel.ConnectionErrorEvent?>,
    private val handler: HiEventsDialogHandler<*>
) : Flow<DialogEvent> {

    /**
     * Every collect call starts its own collection of source with a new collector instance.
     */
    override suspend fun collect(collector: FlowCollector<DialogEvent>) {
        source.collect(ConnectionErrorDialogCollector(collector, handler))
    }
}
