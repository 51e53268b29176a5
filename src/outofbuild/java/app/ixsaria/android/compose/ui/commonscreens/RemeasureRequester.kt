/*
 * Flips the boolean that ConstraintMeasurePolicy reads during measure, so the layout is measured
 * again, and marks the constraint set as dirty.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
