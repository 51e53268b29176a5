/*
 * Measures and places the ConstraintLayout's children through Measurer2, using the inline
 * constraint set and the optimization levels. The layout then takes the width and height reported
 * by the measure pass.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

// Measure policy of the ConstraintLayout in the enclosing composable.
private class OperationSuccessfulScreenMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val remeasureState: MutableState<Unit>,
    private val measurer2: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevels: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map for each pass. It is filled during measuring and read again when placing.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // This read registers the content state with this measurement.
        contentTracker.value
        return with(measurer2) {
            val measurePass = performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevels,
            )
            // Read after measuring, so this measurement also depends on the remeasure state.
            remeasureState.value
            layout(measurePass.width, measurePass.height) {
                // Uses the same map filled by performMeasure, so children are placed with the
                // placeables from this pass.
                performLayout(measurables, placeables)
            }
        }
    }
}
