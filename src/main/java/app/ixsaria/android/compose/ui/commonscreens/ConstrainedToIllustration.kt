package app.ixsaria.android.compose.ui.commonscreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Aligns the bottom with the illustration's bottom, the start with the parent's start, and fills the height between constraints.
internal class ConstrainedToIllustration(
    private val illustrationRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    /**
     * Used as a constrainAs block; each instance links to the single illustration reference it was
     * built with.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(illustrationRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.height = Dimension.fillToConstraints
    }
}
