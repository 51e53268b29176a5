package app.ixsaria.data.repositories.sdkbasedrepositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [TrueValueFilterFlow] is a custom flow that filters out `false` values
 * from the source flow and only emits `true` values downstream.
 *
 * @param source The source [Flow] that emits boolean values.
 */
internal class TrueValueFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
	/**
	 * Downstream never sees false; a source that emits only false values delivers nothing to the
	 * collector.
	 */
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(TrueValueFilterCollector(collector))
	}
}
