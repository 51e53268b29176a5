/*
 * Constraint block for the header right of the divider, mirroring the left header. Its absolute
 * left starts headerInnerHorizontalSpace past the divider, its absolute right stops
 * headerOuterHorizontalSpace inside the parent, and its top aligns with the divider's top.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class HeaderRightConstraint(
    private val divider: ConstrainedLayoutReference,
    private val headerInnerHorizontalSpace: Dp,
    private val headerOuterHorizontalSpace: Dp,
) : (@JvmSuppressWildcards ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        // Absolute left and right are not flipped for right-to-left text, so this header stays on
        // the divider's right side.
        constrainScope.absoluteLeft.linkTo(divider.absoluteRight, headerInnerHorizontalSpace)
        constrainScope.absoluteRight.linkTo(constrainScope.parent.absoluteRight, headerOuterHorizontalSpace)
        constrainScope.top.linkTo(divider.top)
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.wrapContent
    }
}
