/*
 * Puts the view model into dual mode for each per-side range map it receives, without looking at
 * the ranges themselves.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange
import kotlinx.coroutines.flow.FlowCollector

internal class DifferentVolumeRangeCollector(
    private val viewModel: VolumeControlViewModel
) : FlowCollector<Map<HiSide, PropertyRange>> {
    override suspend fun emit(rangeMap: Map<HiSide, PropertyRange>) {
        viewModel.changeDualMode(true)
    }
}
