/*
 * Placement lambda that runs the measurer's performLayout extension inside the given placement
 * scope. It passes the measurables and the map of placeables measured for them.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable?>,
) : (@JvmSuppressWildcards Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
