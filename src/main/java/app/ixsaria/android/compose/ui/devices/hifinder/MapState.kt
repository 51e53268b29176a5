/*
 * Holds optional left and right map information alongside mutable state for map centering and the
 * side to zoom to.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.MutableState
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.models.HiSide

data class MapState(
    val leftHiInformation: MapHiInformation?,
    val rightHiInformation: MapHiInformation?,
    val isMapCentered: MutableState<Boolean>,
    val selectedSideToZoomTo: MutableState<HiSide?>,
    val canZoomToSelectedHiPin: Boolean
) {
    /**
     * Returns true when at least one side has information; false only when both are null.
     */
    fun isHisInfoAvailable(): Boolean {
        return leftHiInformation != null || rightHiInformation != null
    }
}
