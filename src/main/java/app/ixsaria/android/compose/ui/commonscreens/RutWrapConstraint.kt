/*
 * Links all four edges to the parent but keeps the content's own width, so the element is centred
 * in the parent instead of stretched.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object RutWrapConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        width = Dimension.wrapContent
    }
}
