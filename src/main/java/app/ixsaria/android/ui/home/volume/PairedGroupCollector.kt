/*
 * Reduces each paired group to one flag, true only when pairedHis holds exactly two entries and
 * isCros is false.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.PairedHiGroup

import kotlinx.coroutines.flow.FlowCollector

class PairedGroupCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<PairedHiGroup> {
    override suspend fun emit(value: PairedHiGroup) {
        collector.emit(value.pairedHis.size == 2 && !value.isCros)
    }
}
