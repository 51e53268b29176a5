/*
 * Adapts a flow of battery statuses into a flow of DialogEvents by running the source through a
 * BatteryDialogCollector.
 */
package app.ixsaria.android.ui.common.hierrorhandling

import app.ixsaria.android.ui.common.batterylow.HiBatteryStatus
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BatteryDialogFlow(
    private val source: Flow<HiBatteryStatus>,
    private val handler: HiEventsDialogHandler<*>
) : Flow<DialogEvent> {

    /**
     * Each collect call collects source anew with a fresh BatteryDialogCollector.
     */
    override suspend fun collect(collector: FlowCollector<DialogEvent>) {
        source.collect(BatteryDialogCollector(collector, handler))
    }
}
