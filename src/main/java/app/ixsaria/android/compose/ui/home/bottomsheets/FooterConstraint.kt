/*
 * Constraint block that places a footer under the description. It shares the description's start
 * and end and fills that width, sits contentToFooterSpace below it, and is pinned bottomSpace
 * above the parent's bottom, with its height wrapping its content.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class FooterConstraint(
    private val description: ConstrainedLayoutReference,
    private val contentToFooterSpace: Dp,
    private val bottomSpace: Dp,
) : (@JvmSuppressWildcards ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(description.start)
        constrainScope.end.linkTo(description.end)
        constrainScope.top.linkTo(description.bottom, contentToFooterSpace)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, bottomSpace)
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.wrapContent
    }
}
