package app.ixsaria.android.ui.home.adjustprogram

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every upstream emission to the partial update error message.
class PartialUpdateErrorFlow(
	private val flow: Flow<*>
) : Flow<Int> {

	/**
	 * Each collect starts a new upstream collection, yielding one id per upstream value.
	 */
	override suspend fun collect(collector: FlowCollector<Int>) {
		flow.collect(PartialUpdateErrorCollector(collector))
	}
}
