/*
 * Draws a filled curve through three control points (bass, middle, treble) whose vertical
 * positions are fractions of the canvas height, plus a small rounded marker between each pair of
 * points. CurvesView records the canvas size on layout. A LaunchedEffect then recomputes the three
 * offsets whenever the size or a percentage changes, and the Canvas draw block reads those states
 * through drawCurves. The fill is a path of two cubic segments extended down to the bottom edge,
 * used as a clip for a vertical gradient. toCurvePercentage converts a raw value into the fraction
 * the view takes, where 0 is the top edge and 1 the bottom.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import kotlin.math.min
import kotlin.math.roundToInt

@Suppress("LongParameterList")
@Composable
fun CurvesView(
    modifier: Modifier = Modifier,
    bassPercentage: Float = 0f,
    middlePercentage: Float = 0f,
    treblePercentage: Float = 0f,
) {
    // Gradient stops run from half-transparent primary at the top to fully transparent onPrimary
    // at the bottom, so the fill fades downward.
    val colors = listOf(
        LocalAppTheme.current.colors["primary"].copy(alpha = 0.5f),
        LocalAppTheme.current.colors["onPrimary"].copy(alpha = 0f),
    )
    // Dimensions are converted from dp to pixels because DrawScope works in pixels; handleSize
    // becomes the marker height.
    val handleSize = LocalDensity.current.run { 17.dp.toPx() }
    val lineWidth = LocalDensity.current.run { 2.dp.toPx() }
    val lineRadius = LocalDensity.current.run { 1.dp.toPx() }
    val lineColor = LocalAppTheme.current.colors["onSurfaceSecondary"].copy(alpha = 0.5f)
    val line = Line(height = handleSize, width = lineWidth, radius = lineRadius, color = lineColor)
    // Size stays 0 until the first layout pass, so the offsets remain Offset.Zero until then.
    val layoutWidth = remember { mutableIntStateOf(0) }
    val layoutHeight = remember { mutableIntStateOf(0) }
    val bassOffset = remember { mutableStateOf(Offset.Zero) }
    val middleOffset = remember { mutableStateOf(Offset.Zero) }
    val trebleOffset = remember { mutableStateOf(Offset.Zero) }

    // The three control points sit at a third of the width left and right of the center
    LaunchedEffect(layoutWidth.intValue, layoutHeight.intValue, bassPercentage, middlePercentage, treblePercentage) {
        // Example with a 300x200 canvas and bassPercentage 0.3: bass is at (51, 60), middle at x
        // 150, treble at x 249.
        bassOffset.value = Offset(
            x = layoutWidth.intValue * (0.5f - 0.33f),
            y = bassPercentage * layoutHeight.intValue,
        )
        middleOffset.value = Offset(
            x = layoutWidth.intValue * 0.5f,
            y = middlePercentage * layoutHeight.intValue,
        )
        trebleOffset.value = Offset(
            x = layoutWidth.intValue * (0.5f + 0.33f),
            y = treblePercentage * layoutHeight.intValue,
        )
    }

    Canvas(
        modifier = modifier.onGloballyPositioned {
            // Writing the measured size changes the LaunchedEffect keys, which recomputes the
            // offsets for the new bounds.
            layoutWidth.intValue = it.size.width
            layoutHeight.intValue = it.size.height
        },
    ) {
        drawCurves(
            colors = colors,
            line = line,
            bassOffset = bassOffset,
            middleOffset = middleOffset,
            trebleOffset = trebleOffset,
            layoutHeight = layoutHeight,
        )
    }
}

private fun DrawScope.drawCurves(
    colors: List<Color>,
    line: Line,
    bassOffset: MutableState<Offset>,
    middleOffset: MutableState<Offset>,
    trebleOffset: MutableState<Offset>,
    layoutHeight: MutableIntState,
) {
    // Each addBezierCurve call starts its own contour with moveTo. The three lineTo calls extend
    // the second contour down to the bottom edge, across to the bass x, and back up to the bass
    // point.
    val path = Path().apply {
        addBezierCurve(
            point1 = bassOffset.value,
            point2 = middleOffset.value,
        )
        addBezierCurve(
            point1 = middleOffset.value,
            point2 = trebleOffset.value,
        )
        lineTo(x = trebleOffset.value.x, y = layoutHeight.intValue.toFloat())
        lineTo(x = bassOffset.value.x, y = layoutHeight.intValue.toFloat())
        lineTo(x = bassOffset.value.x, y = bassOffset.value.y)
    }

    // The gradient spans the full canvas height rather than the curve's own extent, so the colour
    // at a given y is the same whatever the percentages are.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(0f, 0f),
        end = Offset(0f, layoutHeight.intValue.toFloat()),
    )

    clipPath(path) {
        // left and top are rounded to whole pixels. drawRect without a size fills from topLeft to
        // the bottom-right of the drawing area, and the clip trims that rectangle to the curve.
        val left = min(
            a = min(
                a = bassOffset.value.x,
                b = middleOffset.value.x,
            ),
            b = trebleOffset.value.x,
        ).roundToInt().toFloat()
        val top = min(
            a = min(
                a = bassOffset.value.y,
                b = middleOffset.value.y,
            ),
            b = trebleOffset.value.y,
        ).roundToInt().toFloat()
        drawRect(
            brush = brush,
            topLeft = Offset(
                x = left,
                y = top,
            ),
        )
    }

    // Markers are centred vertically on the canvas regardless of the point heights.
    val centerLineY = layoutHeight.intValue / 2f

    drawCenterLine(
        point1 = bassOffset.value,
        point2 = middleOffset.value,
        centerPointY = centerLineY,
        line = line,
    )
    drawCenterLine(
        point1 = middleOffset.value,
        point2 = trebleOffset.value,
        centerPointY = centerLineY,
        line = line,
    )
}

/**
 * Both control points share the midpoint x, giving flat tangents at each end. For example, (51,60)
 * to (150,100) uses controls (100.5,60) and (100.5,100).
 */
private fun Path.addBezierCurve(point1: Offset, point2: Offset) {
    val x1 = point1.x
    val y1 = point1.y
    val x2 = point2.x
    val y2 = point2.y
    val x = (x1 + x2) / 2
    moveTo(x1, y1)
    cubicTo(x, y1, x, y2, x2, y2)
}

private fun DrawScope.drawCenterLine(point1: Offset, point2: Offset, centerPointY: Float, line: Line) {
    // Centres the marker horizontally between the two points and vertically on centerPointY. For x
    // 51 and 150, its centre lands at 100.5.
    val backgroundLocation = Offset(
        x = (point2.x + point1.x) / 2f - line.width / 2f,
        y = centerPointY - line.height / 2f,
    )
    // The alpha argument is applied on top of line.color, whose alpha is already 0.5.
    drawRoundRect(
        color = line.color,
        topLeft = backgroundLocation,
        size = Size(
            width = line.width,
            height = line.height,
        ),
        cornerRadius = CornerRadius(
            x = line.radius,
            y = line.radius,
        ),
        alpha = 0.5f,
    )
}

/**
 * Position of this value between [to] (0) and [from] (1); 0.5 when the range is unknown or empty.
 */
fun Float.toCurvePercentage(from: Float?, to: Float?): Float {
    if (from == null || to == null || from == to) {
        return 0.5f
    }
    // Example: from 0 and to 10 with value 7.5 gives 0.25. Values outside the range give results
    // below 0 or above 1 and are not clamped.
    return (to - this) / (to - from)
}

@Preview
@Composable
fun CurvesPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // Fixed 300x200 dp bounds give the preview a non-zero layout size.
        Box(Modifier.requiredSize(width = 300.dp, 200.dp)) {
            CurvesView(
                modifier = Modifier.fillMaxSize(),
                bassPercentage = 0.3f,
                middlePercentage = 0.5f,
                treblePercentage = 0.7f,
            )
        }
    }
}
