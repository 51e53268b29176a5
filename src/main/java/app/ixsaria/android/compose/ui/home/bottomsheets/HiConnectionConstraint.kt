/*
 * Constraint block for a vertical line as wide as the default divider thickness. It is centered
 * horizontally in the parent and starts topSpace below the parent's top, and its height stretches
 * down to an anchor chosen from the connection state.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp
import app.ixsaria.android.compose.fenixdesign.FenixDividerThickness
import app.ixsaria.android.compose.model.UiHiConnectionState

private class HiConnectionConstraint(
    private val topSpace: Dp,
    private val uiHiConnectionState: UiHiConnectionState,
    private val leftHi: ConstrainedLayoutReference,
    private val rightHi: ConstrainedLayoutReference,
    private val description: ConstrainedLayoutReference,
) : (@JvmSuppressWildcards ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top, topSpace)
        constrainScope.bottom.linkTo(
            when {
                uiHiConnectionState.isLeftHiPaired -> leftHi.bottom
                uiHiConnectionState.isRightHiPaired -> rightHi.bottom
                else -> description.top
            },
        )
        constrainScope.width = Dimension.value(FenixDividerThickness.default)
        constrainScope.height = Dimension.fillToConstraints
    }
}
