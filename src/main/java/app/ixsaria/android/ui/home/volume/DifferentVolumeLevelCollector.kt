/*
 * Puts the view model into dual mode for every volume map it receives, without reading the map.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.FlowCollector

internal class DifferentVolumeLevelCollector(
    private val viewModel: VolumeControlViewModel
) : FlowCollector<Map<HiSide, Double>> {
    override suspend fun emit(value: Map<HiSide, Double>) {
        viewModel.changeDualMode(true)
    }
}
