/*
 * Builds a reusable constraint block that pins a description view inside the parent with equal
 * side margins, vertically between a divider above and a footer below.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the description between the divider and the footer, spanning the parent's width.
internal class DescriptionConstraints constructor(
    private val headerOuterHorizontalSpace: Dp,
    private val divider: ConstrainedLayoutReference,
    private val headerToContentSpace: Dp,
    private val footer: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(
                anchor = parent.start,
                margin = headerOuterHorizontalSpace
            )
            end.linkTo(
                anchor = parent.end,
                margin = headerOuterHorizontalSpace
            )
            // The top gets a headerToContentSpace gap, but the bottom link below has no margin, so
            // the description sits flush against the footer's top.
            top.linkTo(
                anchor = divider.bottom,
                margin = headerToContentSpace
            )
            bottom.linkTo(
                anchor = footer.top,
            )
            // The width fills the span between the two margins; for example, a 360dp parent with
            // 16dp margins gives 328dp.
            width = Dimension.fillToConstraints
            // The height follows the content but stays bounded by the space between the divider
            // and the footer.
            height = Dimension.preferredWrapContent
        }
    }
}
