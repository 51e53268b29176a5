/*
 * Constraint block that pins top, start and end edges to the parent, so the composable spans its
 * width from the top.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
