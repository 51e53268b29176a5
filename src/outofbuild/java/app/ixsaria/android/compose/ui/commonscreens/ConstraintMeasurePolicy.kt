package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Measures and places the children through the same measurer, using the inline constraint set.
 * Reading both states inside measure ties remeasurement to their changes.
 */
class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // To allow recompositions due to state changes to trickle down to the children composables
        // we must recompose this composable whenever the content of the ConstraintLayout invokes
        // a change. We can simply track the change by reading contentTracker.value in the body.
        // This means, following the changing of contentTracker.value, we must re-measure the
        // children passed in, because there could be a totally different set of children and we
        // cannot assume they are exactly the same as before!
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Track recompositions initiated by content
        contentTracker.value
        // Fills placeables while measuring. The same map goes to placement, so both steps work on
        // the same children.
        val size: IntSize = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Track when we remeasure the children, so we can detect whether recomposition has not
        // been triggered by the content at the end, which might mean a change in size
        remeasureRequesterState.value
        // The placement block runs later, in the placement pass, not while measuring.
        return layout(size.width, size.height) {
            ConstraintPlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = placeables
            ).invoke(this)
        }
    }
}
