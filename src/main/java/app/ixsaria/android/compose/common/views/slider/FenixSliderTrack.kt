/*
 * Draws a slider's horizontal track with Compose: a full-width inactive line, an active segment up
 * to the slider's current fraction and, for symmetric sliders, a center marker, with an optional
 * row of ticks above or below. FenixSliderTrack picks one of three vertical layouts from the
 * configuration flags, and each layout routes into SliderTrack. SliderTrack takes its colors from
 * the theme and hands a remembered draw lambda to a Canvas. The fraction comes from
 * coercedValueAsFraction, which clamps the SliderState value into its range before normalising it.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.backgroundColor
import app.ixsaria.android.compose.extensions.autoMirror
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme

/**
 * Track dimensions; the stroke width equals the canvas height, so the stroked line fills the
 * canvas vertically.
 */
private val sizes = object {
    val trackStrokeHeight = 2.dp

    val trackStrokeWidth = 12.dp
    val trackHeight = trackStrokeWidth
    val symmetricTickPadding = 10.dp //distance between the slider track and the symmetric tick
    val compensationSpacing = 44.dp // I need to add this to compensate for the tick's space
    val tickViewHeight = 20.dp
}

@Composable
fun FenixSliderTrack(
    fenixSliderTrackConfiguration: FenixSliderTrackConfiguration,
    modifier: Modifier = Modifier,
    onWidthChanged: (size: Int) -> Unit = {},
) {

    // Remembered with the callback as key, so the size modifier gets the same lambda across
    // recompositions until the callback changes; only the width is forwarded.
    val onSizeChanged: (IntSize) -> Unit = remember(onWidthChanged) {
        { onWidthChanged(it.width) }
    }
    Column(
        modifier = modifier
            .onSizeChanged(onSizeChanged)
            .autoMirror(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        if (!fenixSliderTrackConfiguration.showTicks) {
            // this is here just to keep the track vertically centered in the top level view if not ticks are present.
            Spacer(modifier = Modifier.height(sizes.symmetricTickPadding))
            SliderTrack(fenixSliderTrackConfiguration)
            Spacer(modifier = Modifier.height(sizes.symmetricTickPadding))
        } else if (fenixSliderTrackConfiguration.showTicksOnTheLftSide) {
            // Ticks are laid out only when showTicks is true; showAllTicks then controls their
            // visibility.
            SliderTrackWithLeftTicks(fenixSliderTrackConfiguration)
        } else {
            SliderTrackWithRightTicks(fenixSliderTrackConfiguration)
        }
    }
}

/**
 * Tick row first, anchored to its bottom edge, then a gap, the track and the compensation spacer;
 * the right-side variant uses the same parts in reverse order, so both layouts have the same total
 * height.
 */
@Composable
private fun SliderTrackWithLeftTicks(configuration: FenixSliderTrackConfiguration) {
    SliderTickView(
        modifier = Modifier
            .fillMaxWidth()
            .height(sizes.tickViewHeight),
        basicSliderConfiguration = configuration.basicSliderConfiguration,
        visible = configuration.showAllTicks,
        anchorBottom = true
    )

    Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))

    SliderTrack(configuration)
    Spacer(modifier = Modifier.height(sizes.compensationSpacing))
}

/**
 * Mirror of the left layout: compensation spacer, track, gap, then ticks anchored to their top
 * edge.
 */
@Composable
private fun SliderTrackWithRightTicks(configuration: FenixSliderTrackConfiguration) {
    Spacer(modifier = Modifier.height(sizes.compensationSpacing))
    SliderTrack(configuration)

    Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))
    SliderTickView(
        modifier = Modifier
            .fillMaxWidth()
            .height(sizes.tickViewHeight),
        basicSliderConfiguration = configuration.basicSliderConfiguration,
        visible = configuration.showAllTicks,
        anchorBottom = false
    )
}


@Composable
private fun SliderTrack(configuration: FenixSliderTrackConfiguration) {
    // The inactive color is always secondaryContainer, because trackColor only varies its result
    // when highlighted is true.
    val inactiveColor = trackColor(configuration.enabled, configuration.silenced, false)
    val activeColor = trackColor(configuration.enabled, configuration.silenced, true)
    val backgroundPatternColor =
        LocalAppTheme.current.colors["secondaryContainer"]

    val canvasModifier = Modifier
        .fillMaxWidth()
        .height(sizes.trackHeight)
        .testTag(configuration.testTag)
        .semantics { backgroundColor = activeColor }

    // Keyed on the configuration and colors; the fraction is read inside the lambda at draw time,
    // so each draw uses the current slider value rather than one captured here.
    val onDraw: DrawScope.() -> Unit = remember(configuration, inactiveColor, activeColor, backgroundPatternColor) {
        {
            drawTrack(
                activeRangeEnd = configuration.sliderState.coercedValueAsFraction,
                inactiveTrackColor = inactiveColor,
                activeTrackColor = activeColor,
                isSymmetric = configuration.isSymmetric,
                value = configuration.sliderState.coercedValueAsFraction
            )
            // The marker runs from symmetricTickPadding above the canvas to the same distance
            // below it, reaching into the surrounding spacers. It is drawn after the track, so it
            // sits on top.
            if (configuration.isSymmetric) {
                // vertical center marker crossing the track
                drawLine(
                    backgroundPatternColor,
                    Offset(center.x, -sizes.symmetricTickPadding.toPx()),
                    Offset(center.x, sizes.symmetricTickPadding.toPx() + sizes.trackHeight.toPx()),
                    sizes.trackStrokeHeight.toPx(),
                    cap = StrokeCap.Round
                )
            }
        }

    }
    Canvas(
        modifier = canvasModifier,
        onDraw = onDraw
    )
}

private fun DrawScope.drawTrack(
    activeRangeEnd: Float,
    inactiveTrackColor: Color,
    activeTrackColor: Color,
    isSymmetric: Boolean,
    value: Float,
) {
    val strokeWidth = sizes.trackStrokeWidth.toPx()
    // Round caps make this full-width line reach half a stroke past both canvas edges.
    drawLine(
        inactiveTrackColor,
        Offset(0f, center.y),
        Offset(size.width, center.y),
        strokeWidth,
        cap = StrokeCap.Round
    )
    // In symmetric mode the active segment starts half a stroke past the center, on the side where
    // the value lies. For example, with width 300px, stroke 36px and value 0.8, start is
    // (300+36)/2 = 168 and end is 240; with value 0.2, start is 132 and end is 60, so the segment
    // is drawn leftwards.
    val start: Float = if (isSymmetric) {
        val stroke = if (value > 0.5f) size.width + strokeWidth else size.width - strokeWidth
        stroke / 2
    } else {
        0f
    }
    val end = size.width * activeRangeEnd
    // A symmetric slider exactly at 0.5 draws no active segment. Square caps extend each end by
    // half the stroke, which brings the half-stroke start offset back to exactly the center.
    if (!isSymmetric || value != 0.5f)
        drawLine(
            activeTrackColor,
            Offset(start, center.y),
            Offset(end, center.y),
            strokeWidth,
            cap = if (isSymmetric) StrokeCap.Square else StrokeCap.Round
        )
}

/**
 * Clamps the value into valueRange before mapping it to 0..1; for example, range 0..10 with value
 * 12 gives 1.
 */
val SliderState.coercedValueAsFraction
    get() = calcFraction(
        valueRange.start,
        valueRange.endInclusive,
        value.coerceIn(valueRange.start, valueRange.endInclusive)
    )

/**
 * A zero-width range returns 0 instead of dividing by zero; for example, a=2, b=6, pos=3 gives
 * 0.25.
 */
private fun calcFraction(a: Float, b: Float, pos: Float): Float {
    val f = b - a
    return (if (f == 0f) 0f else (pos - a) / f).coerceIn(0f, 1f)
}

/**
 * Only an enabled, highlighted track gets an accent: primary normally, or onSurfaceSecondary when
 * silenced. Every other combination, including any disabled track, uses secondaryContainer.
 */
@Composable
private fun trackColor(enabled: Boolean, silenced: Boolean, highlighted: Boolean): Color {
    val colors = LocalAppTheme.current.colors

    return if (enabled && highlighted && !silenced) {
        colors["primary"]
    } else if (enabled && highlighted && silenced) {
        colors["onSurfaceSecondary"]
    } else {
        colors["secondaryContainer"]
    }
}
