/*
 * Constraint block for the area before the Rut: it spans the parent's full height, and its width
 * fills the space from the parent's start edge to the Rut's start edge.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RutEndToStartConstraint(private val rutRef : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(rutRef.start)
        width = Dimension.fillToConstraints
    }
}
