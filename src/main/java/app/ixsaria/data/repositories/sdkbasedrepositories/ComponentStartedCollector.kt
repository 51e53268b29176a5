package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.HiComponentState

import kotlinx.coroutines.flow.FlowCollector

/**
 * [ComponentStartedCollector] collects [HiComponentState] emissions and emits
 * a `Boolean` value indicating whether the component state is [HiComponentState.STARTED].
 *
 * @param unsafeFlow The [FlowCollector] to which Boolean values will be emitted.
 */
class ComponentStartedCollector(private val unsafeFlow: FlowCollector<Boolean>) :
	FlowCollector<HiComponentState> {
	override suspend fun emit(value: HiComponentState) {
		// Every upstream state, repeats included, produces an emission; all states other than
		// STARTED map to false, and duplicates are not dropped.
		unsafeFlow.emit(value == HiComponentState.STARTED)
	}
}
