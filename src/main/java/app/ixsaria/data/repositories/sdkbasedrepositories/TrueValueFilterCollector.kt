package app.ixsaria.data.repositories.sdkbasedrepositories

import kotlinx.coroutines.flow.FlowCollector

/**
 * [TrueValueFilterCollector] is a custom collector that only emits
 * `true` values to the downstream collector.
 *
 * @param unsafeFlow The downstream [FlowCollector] that collects
 * the filtered boolean values.
 */
internal class TrueValueFilterCollector(private val unsafeFlow: FlowCollector<Boolean>) :
	FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		// Only false is dropped, so repeated true values each still pass downstream.
		if (value) unsafeFlow.emit(value)
	}
}
