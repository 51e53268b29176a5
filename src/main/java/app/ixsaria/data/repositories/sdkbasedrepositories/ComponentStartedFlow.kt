package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.HiComponentState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ComponentStartedFlow] takes a [Flow] of [HiComponentState]
 * and converts it into a [Flow] of [Boolean], indicating whether the component
 * was started.
 */
class ComponentStartedFlow(private val source: Flow<HiComponentState>) : Flow<Boolean> {
	/**
	 * Each collection starts a fresh collection of the source; nothing is cached or shared between
	 * collectors.
	 */
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(ComponentStartedCollector(collector))
	}
}
