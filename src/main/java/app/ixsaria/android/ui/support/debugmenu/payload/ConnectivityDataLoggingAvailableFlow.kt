/*
 * Turns an upstream Boolean flow into one with inverted values. Each collect call hands the
 * upstream a negating collector that wraps the caller's collector.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityDataLoggingAvailableFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ConnectivityDataLoggingAvailableCollector(collector)
        )
    }
}
