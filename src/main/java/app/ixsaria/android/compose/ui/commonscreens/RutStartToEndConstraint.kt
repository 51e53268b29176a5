/*
 * Mirror of RutEndToStartConstraint for the area after the Rut: it spans the full parent height,
 * and its width fills the space from the Rut's end edge to the parent's end edge.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RutStartToEndConstraint(private val rutRef : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(rutRef.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
