/*
 * Constraint block that pins a composable's top and end edges to the matching edges of its parent.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
