/*
 * Placement callback for the map's layout. It passes the placement scope, the children and their
 * already measured placeables to the measurer, which positions them using the solved constraints.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// Places the measured children of the map's ConstraintLayout
class HiFinderLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
