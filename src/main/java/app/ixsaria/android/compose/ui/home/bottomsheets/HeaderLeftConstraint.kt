/*
 * Constraint block for the header left of the divider. Its absolute left sits
 * headerOuterHorizontalSpace inside the parent, its absolute right stops
 * headerInnerHorizontalSpace short of the divider, its top lines up with the divider's top, and
 * its width fills the gap between.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class HeaderLeftConstraint(
    private val headerOuterHorizontalSpace: Dp,
    private val divider: ConstrainedLayoutReference,
    private val headerInnerHorizontalSpace: Dp,
) : (@JvmSuppressWildcards ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.absoluteLeft.linkTo(constrainScope.parent.absoluteLeft, headerOuterHorizontalSpace)
        // Absolute edges are not mirrored in right-to-left layouts, so this header stays left of
        // the divider in either direction.
        constrainScope.absoluteRight.linkTo(divider.absoluteLeft, headerInnerHorizontalSpace)
        constrainScope.top.linkTo(divider.top)
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.wrapContent
    }
}
