/*
 * Emits one Unit downstream for each value received, dropping the value's content.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Unit for every HiActionResponse received.
 */
internal class UnitPerResponseCollector(
    private val collector: FlowCollector<Unit>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast only checks the type: any other value, null included, makes emit throw.
        value as HiActionResponse

        return collector.emit(
            Unit
        )
    }
}
