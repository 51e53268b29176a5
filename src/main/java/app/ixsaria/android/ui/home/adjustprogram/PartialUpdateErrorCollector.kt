/*
 * Discards each upstream value and emits the partial update error string resource id downstream
 * instead, once per value.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.common.R
import kotlinx.coroutines.flow.FlowCollector

class PartialUpdateErrorCollector<T>(
	private val collector: FlowCollector<Int>
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		collector.emit(R.string.remotecontrol_snackbar_error_partialupdate)
	}
}
