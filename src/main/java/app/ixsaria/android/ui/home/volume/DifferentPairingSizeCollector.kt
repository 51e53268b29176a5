/*
 * Takes the view model out of dual mode each time a pairing group arrives, without reading the
 * group's contents.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.PairedHiGroup
import kotlinx.coroutines.flow.FlowCollector

internal class DifferentPairingSizeCollector(
    private val viewModel: VolumeControlViewModel
) : FlowCollector<PairedHiGroup> {
    override suspend fun emit(value: PairedHiGroup) {
        viewModel.changeDualMode(false)
    }
}
