package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.common.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every upstream value to the update error message resource.
internal class UpdateErrorFlow(private val flow: Flow<Any>) : Flow<Int> {
    /**
     * Upstream values are discarded; every emission, duplicates included, yields the same message
     * id.
     */
    override suspend fun collect(collector: FlowCollector<Int>) =
        flow.collect { collector.emit(R.string.remotecontrol_snackbar_error_update) }
}
