/*
 * Draws a success illustration: primary-coloured full and half circles placed around an image,
 * then a centred title and an optional subtitle, all positioned by one ConstraintLayout. The
 * biggest circle is the vertical anchor: the image hangs from its bottom, the title from the
 * image, and the subtitle from the title. One FocusRequester is remembered, attached to the title
 * and requested from a one-off effect, so the title takes focus when the content appears. Bubble
 * and illustration sizes come from the private `sizes` object, and spacing comes from `Dimens`.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.ui.common.extensions.requestFocusWithDelay

@Composable
fun OperationSuccessfulScreenContent(
    imageDrawable: Int,
    @StringRes titleResId: Int,
    subtitleText: String?,
) {
    // remember keeps the same requester across recompositions, so the instance attached to the
    // title is the one the effect later asks for focus.
    val focusRequester = remember {
        FocusRequester()
    }

    // Keying on Unit runs this once when the content enters composition, not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocusWithDelay()
    }

    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // All seven references are created even when there is no subtitle; the `subtitle`
        // reference then simply goes unused.
        val (leftSmallSemiCircle, rightBiggestSemiCircle, biggestCircle, smallestCircle, image, title, subtitle) = createRefs()

        // The left half circle is drawn with isRightside = true, which centres its circle on the
        // canvas's start edge, and it is pinned to the parent start at the image's top.
        LeftSemiCircle(modifier = Modifier
            .size(sizes.successDialogSmallBubbleWidth)
            .constrainAs(leftSmallSemiCircle) {
                top.linkTo(image.top)
                start.linkTo(parent.start)
            },)

        val contentSpacingLargest = Dimens.contentSpacingLargest
        RightSemiCircle(modifier = Modifier
            .size(sizes.successDialogBiggestBubbleWidth)
            .constrainAs(rightBiggestSemiCircle) {
                // The margin drops the big half circle below the image top, so the two half
                // circles sit at different heights.
                top.linkTo(image.top, margin = contentSpacingLargest)
                end.linkTo(parent.end)
            },)

        // This margin puts the biggest circle at the top of the chain, so it sets where the whole
        // illustration starts vertically.
        val topMargin = Dimens.screenGuidelineTop + Dimens.contentSpacingSmall
        Box(
            modifier = Modifier.size(sizes.successDialogBiggestBubbleWidth)
                .background(LocalAppTheme.current.colors["primary"], CircleShape)
                .constrainAs(biggestCircle) {
                    top.linkTo(parent.top, margin = topMargin)
                    start.linkTo(leftSmallSemiCircle.end)
                },
        )
        Box(
            modifier = Modifier.size(sizes.successDialogSmallestBubbleWidth)
                .background(LocalAppTheme.current.colors["primary"], CircleShape)
                .constrainAs(smallestCircle) {
                    // Top linked to the bottom and start linked to the end puts the smallest
                    // circle at the biggest circle's bottom-end corner.
                    top.linkTo(biggestCircle.bottom)
                    start.linkTo(biggestCircle.end)
                },
        )
        val screenGuidelineMedium = Dimens.screenGuidelineMedium
        Image(
            modifier = Modifier.height(sizes.successMessageIllustrationHeight)
                .constrainAs(image) {
                    // The image hangs from the biggest circle's bottom, not the parent's top, so
                    // moving that circle moves everything below it.
                    top.linkTo(biggestCircle.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = screenGuidelineMedium, vertical = 0.dp)
                .semantics(mergeDescendants = false) { testTag = imageDrawable.toString() },
            painter = painterResource(id = imageDrawable),
            contentDescription = null,
        )
        val contentSpacingMediumLarge = Dimens.contentSpacingMediumLarge
        Text(
            text = stringResource(id = titleResId),
            style = MaterialTheme.typography.h2,
            textAlign = TextAlign.Center,
            modifier =
            Modifier.constrainAs(title) {
                top.linkTo(image.bottom, margin = contentSpacingMediumLarge)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
                .padding(horizontal = screenGuidelineMedium, vertical = 0.dp)
                .setFocusRequester(focusRequester)
                .setTestTagWithResourceId("operation_successful_title"),
        )

        // Only a null value skips the subtitle; an empty string still composes an empty Text
        // spaced below the title.
        if (subtitleText != null) {
            Text(
                text = subtitleText,
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
                modifier =
                Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom, margin = contentSpacingMediumLarge)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                    .padding(horizontal = screenGuidelineMedium, vertical = 0.dp)
                    .setTestTagWithResourceId("test_tag_operation_successful_subtitle"),
            )
        }
    }
}

@Composable
private fun LeftSemiCircle(modifier: Modifier = Modifier) {
    SemiCircle(modifier, isRightside = true)
}

@Composable
private fun RightSemiCircle(modifier: Modifier = Modifier) {
    SemiCircle(modifier, isRightside = false)
}

/**
 * Sweeping 360 degrees with useCenter draws a full disc; only the horizontal shift decides which
 * half lies over the canvas.
 */
@Composable
private fun SemiCircle(modifier: Modifier = Modifier, isRightside: Boolean = false) {
    val color = LocalAppTheme.current.colors["primary"]

    Canvas(modifier = modifier) {
        // Shifts the full circle horizontally by half its width
        val xDirection = if (isRightside) -1 else 1
        // For a 32dp canvas with isRightside true, this gives -16dp, so topLeft is (-16dp, 0) and
        // the disc's centre lands on the canvas start edge.
        val halfWidth = (this.size.width / 2) * xDirection

        drawArc(
            color,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = true,
            topLeft = Offset(halfWidth, 0f),
            size = this.size,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun OperationSuccessfulScreenContentPreview() {
    // The theme body is empty, so this preview shows only the themed surface.
    AppTheme(AppThemeSurfaceType.DEFAULT) {
    }
}

/**
 * Sizes of the success illustration: its bubbles and its height.
 */
abstract class Sizes {
    /**
     * The values are open so a subclass can override any of them.
     */
    open val successDialogSmallestBubbleWidth = 12.dp
    open val successDialogSmallBubbleWidth = 32.dp
    open val successDialogBiggestBubbleWidth = 64.dp
    open val successMessageIllustrationHeight = 160.dp
}

/**
 * An anonymous subclass with no overrides, so every size keeps its default value.
 */
private val sizes = object : Sizes() {}
