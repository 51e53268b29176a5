/*
 * Forwards only HiActionResponse.Fail values to the wrapped collector; every other value is
 * discarded without emitting.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateErrorFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = if (value is HiActionResponse.Fail) collector.emit(value) else Unit
}
