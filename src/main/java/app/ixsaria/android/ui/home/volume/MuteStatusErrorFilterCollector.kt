/*
 * Passes on only HiActionResponse.Fail values; any other value is dropped before it reaches the
 * wrapped collector.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStatusErrorFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = if (value is HiActionResponse.Fail) collector.emit(value) else Unit
}
