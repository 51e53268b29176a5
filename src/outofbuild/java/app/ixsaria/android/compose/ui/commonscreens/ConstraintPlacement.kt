/*
 * Placement step of a layout pass: it gives the measurables, and the map of placeables filled
 * during measure, to the measurer's performLayout.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope.() -> Unit) {
    override fun Placeable.PlacementScope.invoke() {
        measurer.performLayout(this, measurables, placeableMap)
    }
}
