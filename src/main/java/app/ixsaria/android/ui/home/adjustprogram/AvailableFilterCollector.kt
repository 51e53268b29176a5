/*
 * Forwards only true values to the wrapped collector and silently drops false ones.
 */
package app.ixsaria.android.ui.home.adjustprogram

import kotlinx.coroutines.flow.FlowCollector

class AvailableFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            this.collector.emit(value)
        }
    }
}
