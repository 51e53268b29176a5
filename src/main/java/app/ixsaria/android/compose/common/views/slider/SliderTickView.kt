/*
 * Draws a row of evenly spaced slider tick marks, with a taller tick where the value is zero.
 * SliderTickView turns the slider configuration into a step size and the index of the zero step.
 * It then remembers a draw lambda that places the long zero tick and walks outward from it,
 * rightward for positive steps and leftward for negative ones. The short ticks fade with the
 * visible flag through an animated alpha that the lambda reads while drawing. The previews render
 * zero-at-edge, centred, hidden and bottom-anchored variants.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.extensions.dpToPx
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.domain.extensions.intMillis

/**
 * Tick lengths; the regular height is also used as the stroke width of every tick.
 */
private val sizes =
    object {
        val longTickHeight = 16.dp
        val regularTickHeight = 3.dp
    }

@Composable
fun SliderTickView(
    modifier: Modifier = Modifier,
    basicSliderConfiguration: BasicSliderConfiguration,
    visible: Boolean,
    anchorBottom: Boolean = false,
) {
    val lineColor = LocalAppTheme.current.colors.get("secondaryContainer")
    val longTickHeightPx = sizes.longTickHeight.dpToPx()
    val regularTickHeightPx = sizes.regularTickHeight.dpToPx()

    // Value covered by one step; for fromValue -10, toValue 10 and steps 20 it is 1.
    val stepSize = (basicSliderConfiguration.toValue - basicSliderConfiguration.fromValue) / basicSliderConfiguration.steps
    // Number of steps from fromValue up to zero: with the figures above, -(-10)/1 gives 10, while
    // a fromValue of 0 gives 0 and puts the long tick at the left edge.
    val fromIndex = (-basicSliderConfiguration.fromValue / stepSize).toInt()
    // Moves the short ticks' alpha between 0 and 1 over the shared slider indicator duration.
    val lineOpacity = animateFloatAsState(
        if (visible) 1f else 0f,
        label = "line opacity",
        animationSpec = tween(FenixAnimationConstants.sliderIndicatorsAnimationDuration.intMillis()),
    )

    // The lambda is rebuilt only when a key changes; lineOpacity is keyed as its State holder and
    // its value is read inside drawing, so the fade triggers redraws without rebuilding the
    // lambda.
    val canvasDrawer: DrawScope.() -> Unit =
        remember(anchorBottom, regularTickHeightPx, basicSliderConfiguration, fromIndex, lineColor, longTickHeightPx, lineOpacity) {
            {
                val width: Float = size.width
                val height: Float = size.height

                // Short tick segment spanning the regular height, either from the top edge or,
                // with anchorBottom, ending at the bottom edge; each tick only replaces x.
                val startLinesStart = Offset(0f, if (anchorBottom) height - regularTickHeightPx else 0f)
                val startLinesEnd = Offset(0f, if (anchorBottom) height else regularTickHeightPx)

                // Horizontal spacing for equidistant points
                val horizontalSpacing = width / basicSliderConfiguration.steps
                // With a 200 px width and 20 steps the spacing is 10 px, so a fromIndex of 10 puts
                // zero at x = 100.
                val zeroPointOffsetX = horizontalSpacing * fromIndex

                // The zero tick uses lineColor without the animated alpha, so it stays opaque even
                // when visible is false.
                val middleLineStart = Offset(zeroPointOffsetX, if (anchorBottom) height - longTickHeightPx else 0f)
                val middleLineEnd = Offset(zeroPointOffsetX, if (anchorBottom) height else longTickHeightPx)

                // Draw longer zero value line
                drawLine(lineColor, middleLineStart, middleLineEnd, regularTickHeightPx, StrokeCap.Round)

                // Draw remaining lines for positive values
                var currentX = zeroPointOffsetX
                (fromIndex until basicSliderConfiguration.steps).forEach { _ ->
                    currentX += horizontalSpacing
                    // This loop runs steps - fromIndex times and moves x before drawing, so the
                    // zero position is not drawn twice; in the example the ticks land at 110
                    // through 200, the right edge.
                    val currentStart = startLinesStart.copy(x = currentX)
                    val currentEnd = startLinesEnd.copy(x = currentX)
                    drawLine(lineColor.copy(alpha = lineOpacity.value), currentStart, currentEnd, regularTickHeightPx, StrokeCap.Round)
                }

                // Draw remaining lines for negative values
                var negativeX = zeroPointOffsetX
                (fromIndex downTo 1).forEach { _ ->
                    negativeX -= horizontalSpacing
                    // This loop runs fromIndex times, giving 90 down to 0 in the example and
                    // nothing when fromIndex is 0; together the two loops draw steps short ticks
                    // plus the long one.
                    val currentStart = startLinesStart.copy(x = negativeX)
                    val currentEnd = startLinesEnd.copy(x = negativeX)
                    drawLine(lineColor.copy(alpha = lineOpacity.value), currentStart, currentEnd, regularTickHeightPx, StrokeCap.Round)
                }
            }
        }
    // Canvas gets its size only from modifier, so callers give it a height and width as the
    // previews do.
    Canvas(modifier = modifier, onDraw = canvasDrawer)
}

/**
 * Zero at the left edge, zero in the middle of 20 steps, and zero in the middle of 10 steps.
 */
@Preview
@Composable
fun SliderTickViewTopPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(32.dp)) {
            SliderTickView(
                modifier = Modifier.height(16.dp).fillMaxWidth(),
                basicSliderConfiguration = BasicSliderConfiguration(fromValue = 0f, toValue = 10f, steps = 10),
                visible = true,
            )

            SliderTickView(
                modifier = Modifier.height(16.dp).fillMaxWidth(),
                basicSliderConfiguration = BasicSliderConfiguration(fromValue = -10f, toValue = 10f, steps = 20),
                visible = true,
            )

            SliderTickView(
                modifier = Modifier.height(16.dp).fillMaxWidth(),
                basicSliderConfiguration = BasicSliderConfiguration(fromValue = -5f, toValue = 5f, steps = 10),
                visible = true,
            )
        }
    }
}

/**
 * With visible false the short ticks fade to transparent and only the zero tick remains.
 */
@Preview
@Composable
fun SliderTickViewTopPreview2() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        SliderTickView(
            modifier = Modifier.height(16.dp).fillMaxWidth(),
            basicSliderConfiguration = BasicSliderConfiguration(fromValue = -5f, toValue = 5f, steps = 10),
            visible = false,
        )
    }
}

/**
 * Anchored to the bottom, so ticks rise from the lower edge; at a 16 dp height the long tick fills
 * the whole height.
 */
@Preview
@Composable
fun SliderTickViewBottomPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        SliderTickView(
            modifier = Modifier.height(16.dp).fillMaxWidth(),
            basicSliderConfiguration = BasicSliderConfiguration(fromValue = 0f, toValue = 10f, steps = 10),
            visible = true,
            anchorBottom = true,
        )
    }
}
