/*
 * Draws a fixed-height, rounded, tappable row that shows the left and right connection states
 * around a central battery element. The class holds the interaction source, state, click callback
 * and layout direction, and invoking it emits a ConstraintLayout. Both per-side views anchor to
 * the leftBatteryIcon reference, which RutContent receives together with the ConstraintLayout
 * scope, so each side stretches between a parent edge and that element. Clicks reach actions only
 * while the state reports more battery information.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.ixsaria.android.compose.common.layouts.LayoutDirectionLayout
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.fenixDefaultRipple
import app.ixsaria.android.compose.fenixdesign.fenixRoundedShapeSmall
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.tags.addBatteryViewTestTag
import app.ixsaria.domain.models.HiSide

private val sizes = HiConnectionRowSizes()

internal class HiConnectionRowContent(
    private val interactionSource: MutableInteractionSource,
    private val connectionState: UiHiConnectionState,
    private val actions: () -> Unit,
    private val layoutDirection: LayoutDirection
) {
    // Clip comes before clickable so the ripple stays inside the rounded shape, and the vertical
    // padding comes after both, so it lies inside the 40dp boxHeight and within the tappable area.
    @Composable
    operator fun invoke(): Unit = ConstraintLayout(modifier = Modifier
        .requiredHeight(sizes.boxHeight)
        .fillMaxWidth()
        .clip(fenixRoundedShapeSmall())
        .clickable(
            interactionSource = interactionSource,
            indication = fenixDefaultRipple,
            enabled = connectionState.hasMoreBatteryInformation,
            onClick = actions
        )
        .padding(vertical = FenixSpaces.spacing8dp)
        .addBatteryViewTestTag()) {
        val (leftBatteryIcon, leftSideConnection, rightSideConnection) = createRefs()
        ConnectionStatusAndBatteryPerSide(
            modifier = Modifier.constrainAs(leftSideConnection) {
                start.linkTo(parent.start)
                end.linkTo(leftBatteryIcon.start)
                top.linkTo(leftBatteryIcon.top)
                bottom.linkTo(leftBatteryIcon.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            connectionState = connectionState.leftConnectionState,
            side = HiSide.LEFT
        )
        // Only RutContent is wrapped in LayoutDirectionLayout with the passed direction, while the
        // two side views are placed outside it.
        LayoutDirectionLayout(desiredLayoutDirection = layoutDirection) {
            RutContent(
                scope = this@ConstraintLayout,
                reference = leftBatteryIcon,
                state = connectionState
            )()
        }
        ConnectionStatusAndBatteryPerSide(
            modifier = Modifier.constrainAs(rightSideConnection) {
                // Mirrors the left side: this view spans from the battery element's end to the
                // parent end and takes the element's vertical extent.
                start.linkTo(leftBatteryIcon.end)
                end.linkTo(parent.end)
                top.linkTo(leftBatteryIcon.top)
                bottom.linkTo(leftBatteryIcon.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            connectionState = connectionState.rightConnectionState,
            side = HiSide.RIGHT
        )
    }
}
