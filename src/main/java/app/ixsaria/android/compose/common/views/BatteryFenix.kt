/*
 * Draws a battery icon in two ways: as a Compose Canvas composable and as an Android Bitmap. Both
 * use the same outline from batteryBody, laid out on a grid 24 units wide and 12 units high. The
 * composable gets its fill fraction and colors from getBatteryDrawingInfo, then strokes the
 * outline and fills a rounded bar whose width scales with that fraction. The bitmap version takes
 * its colors and fill level straight from the caller and repeats the same geometry with framework
 * Paint objects.
 */
package app.ixsaria.android.compose.common.views

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.ixsaria.android.compose.fenixdesign.FenixConstants
import app.ixsaria.android.compose.fenixdesign.FenixDividerThickness
import app.ixsaria.android.compose.themes.LocalAppTheme
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A level at or below this value counts as low, and getBatteryDrawingInfo then switches both the
 * outline and the fill to the error color.
 */
const val LOW_BATTERY_THRESHOLD = 20

@Composable
fun BatteryFenix(
    modifier: Modifier = Modifier,
    batteryLevel: Int,
    thickness: Dp = FenixDividerThickness.default,
) {
    val (normalized, outlineColor, fillColor) = getBatteryDrawingInfo(batteryLevel)
    // The 2:1 aspect ratio makes width/24 equal height/12, so xUnit equals yUnit and the path
    // keeps its shape.
    Box(
        modifier = modifier.aspectRatio(2f),
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val xUnit = this.size.width / 24
            val yUnit = this.size.height / 12
            drawPath(
                path = batteryBody(xUnit, yUnit).asComposePath(),
                color = outlineColor,
                alpha = FenixConstants.BATTERY_STROKE_ALPHA,
                style = Stroke(width = thickness.toPx()),
            )
            // The fill starts at (2, 2) units. Its width uses yUnit and its height uses xUnit,
            // which match only because the box is 2:1. For a 96x48 px box at level 50, each unit
            // is 4 px, so the bar is 18*4*0.5 = 36 px wide and 32 px tall. A full bar ends at x =
            // 20 units, inside the body edge at 21.6.
            drawRoundRect(
                color = fillColor,
                topLeft = androidx.compose.ui.geometry.Offset(
                    xUnit * 2,
                    yUnit * 2,
                ),
                size = androidx.compose.ui.geometry.Size(
                    width = 18 * yUnit * normalized,
                    height = xUnit * 8,
                ),
                cornerRadius = CornerRadius(
                    x = 0.11f * 8 * yUnit,
                    y = 0.11f * 8 * yUnit,
                ),
            )
        }
    }
}

@Composable
fun getBatteryDrawingInfo(
    batteryLevel: Int,
    colorPrimary: Color = LocalAppTheme.current.colors.get("primary"),
    colorPrimaryError: Color = LocalAppTheme.current.colors.get("primaryError"),
    colorOnSurface: Color = LocalAppTheme.current.colors.get("onSurface"),
): Triple<Float, Color, Color> {
    // The level is made positive and capped at 100: -30 gives 0.3, 150 gives 1.0. The low check
    // below uses the raw level, so any negative level counts as low.
    val normalized = min(abs(batteryLevel), 100) / 100.toFloat()
    val isLowBattery = batteryLevel <= LOW_BATTERY_THRESHOLD
    val outlineColor = if (isLowBattery) {
        colorPrimaryError
    } else {
        colorOnSurface
    }
    val fillColor = if (isLowBattery) {
        colorPrimaryError
    } else {
        colorPrimary
    }
    return Triple(normalized, outlineColor, fillColor)
}

/**
 * The width and height are truncated to Int for the bitmap, but the units come from the float
 * values. fillLevel is used unclamped as the fraction of the 18-unit bar.
 */
fun getFenixBatteryBitmap(
    width: Float,
    height: Float,
    fillColor: Int,
    bodyColor: Int,
    thickness: Float,
    fillLevel: Float,
): Bitmap {
    val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)

    val xUnit = width / 24
    val yUnit = height / 12

    canvas.drawPath(batteryBody(xUnit, yUnit), Paint().apply {
        color = bodyColor
        style = Paint.Style.STROKE
        strokeWidth = thickness
        // Alpha is set after color, so it replaces bodyColor's alpha channel with 204 (0.8*255
        // rounded). Setting color afterwards would undo it.
        alpha = (0.8f * 255).roundToInt()
    })

    val left = xUnit * 2
    val top = yUnit * 2
    val radius = 0.11f * 8 * yUnit
    canvas.drawRoundRect(
        left,
        top,
        left + 18 * yUnit * fillLevel,
        top + xUnit * 8,
        radius,
        radius,
        Paint().apply {
            color = fillColor
            style = Paint.Style.FILL
        },
    )
    return bitmap
}

/**
 * In units, the body spans x 0.5 to 21.6 and y 0.5 to 11.5, with curved corners. A terminal nub
 * runs from x 21.6 to 23.5 between y 3.5 and 8.5. The half-unit inset leaves room for the stroke
 * inside the drawing area.
 */
private fun batteryBody(xUnit: Float, yUnit: Float): Path = Path().apply {
    moveTo(21.6f * xUnit, 10 * yUnit)
    lineTo(21.6f * xUnit, 8.5f * yUnit)
    lineTo(21.9f * xUnit, 8.5f * yUnit)
    cubicTo(22.7352f * xUnit, 8.5f * yUnit, 23.5f * xUnit, 7.86992f * yUnit, 23.5f * xUnit, 7 * yUnit)
    lineTo(23.5f * xUnit, 5.0f * yUnit)
    cubicTo(23.5f * xUnit, 4.13008f * yUnit, 22.7352f * xUnit, 3.5f * yUnit, 21.9f * xUnit, 3.5F * yUnit)
    lineTo(21.6f * xUnit, 3.5f * yUnit)
    lineTo(21.6f * xUnit, 2.0f * yUnit)
    cubicTo(21.6f * xUnit, 1.13008f * yUnit, 20.8352f * xUnit, 0.5f * yUnit, 20.0f * xUnit, 0.5f * yUnit)
    lineTo(2.1f * xUnit, 0.5f * yUnit)
    cubicTo(1.26477f * xUnit, 0.5f * yUnit, 0.5f * xUnit, 1.13008f * yUnit, 0.5f * xUnit, 2.0f * yUnit)
    lineTo(0.5f * xUnit, 10.0f * yUnit)
    cubicTo(0.5f * xUnit, 10.8699f * yUnit, 1.26477f * xUnit, 11.5f * yUnit, 2.1f * xUnit, 11.5f * yUnit)
    lineTo(20.0f * xUnit, 11.5f * yUnit)
    cubicTo(20.8352f * xUnit, 11.5f * yUnit, 21.6f * xUnit, 10.8699f * yUnit, 21.6f * xUnit, 10 * yUnit)
    close()
}
