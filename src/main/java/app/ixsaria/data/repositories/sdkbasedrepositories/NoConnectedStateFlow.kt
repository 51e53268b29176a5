package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.HiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [NoConnectedStateFlow] is a custom flow that processes a flow of maps containing device ids
 * with states and emits a single boolean indicating
 * whether none of the devices are in the [HiState.CONNECTED] state.
 *
 * @property source The source [Flow] that emits a map of device identifiers
 * and their high-level states (`HiState`).
 */
internal class NoConnectedStateFlow(private val source: Flow<Map<*, HiState>>) : Flow<Boolean> {
	/**
	 * One Boolean is emitted per map the source emits, and each collection subscribes to the
	 * source afresh.
	 */
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(NoConnectedStateCollector(collector))
	}
}
