package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.HiState

import kotlinx.coroutines.flow.FlowCollector

/**
 * [NoConnectedStateCollector] is a custom collector that processes
 * a map of device identifiers with their high-level states (`HiState`)
 * and emits `true` if none of the devices are in the [HiState.CONNECTED] state,
 * `false` otherwise.
 *
 * @param unsafeFlow The downstream [FlowCollector] that collects
 * a boolean indicating whether no devices are in the [HiState.CONNECTED] state.
 */
internal class NoConnectedStateCollector(private val unsafeFlow: FlowCollector<Boolean>) :
	FlowCollector<Map<*, HiState>> {
	override suspend fun emit(value: Map<*, HiState>) {
		// Keys are ignored. An empty map yields true, since none() holds vacuously; a single
		// CONNECTED value among any number of entries yields false.
		unsafeFlow.emit(value.values.none { it == HiState.CONNECTED })
	}
}
