/*
 * Wraps a Boolean collector so that each value reaches the downstream negated: true arrives as
 * false, and false as true.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import kotlinx.coroutines.flow.FlowCollector

internal class HealthDataSdkSyncEnabledCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(value.not())
    }
}
