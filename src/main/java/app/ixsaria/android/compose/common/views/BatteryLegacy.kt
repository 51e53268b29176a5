/*
 * Draws a vertical battery icon on a Compose Canvas: a rounded body, a narrower rounded cap
 * centred on top, and a level bar whose height follows a percentage. BatteryLegacy clamps the
 * percent and reads colours from the current theme by key. It then fits the icon's aspect ratio
 * into the canvas and builds one outline Path through eight anchor points, using the private quad
 * helpers for the corners. The path is filled, then stroked, then overlaid by the level rectangle,
 * in that order.
 */
package app.ixsaria.android.compose.common.views

import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.view.battery.BatteryConstants

/**
 * Values of percent outside the BatteryConstants range are clamped rather than rejected. All
 * sizing comes from modifier, because the Canvas has no intrinsic size of its own.
 */
@Composable
fun BatteryLegacy(
    percent: Int, // 0 - 100%
    modifier: Modifier = Modifier
) {
    val clampedPercent = if (percent > BatteryConstants.MAX_LEVEL) {
        BatteryConstants.MAX_LEVEL
    } else if (percent < BatteryConstants.MIN_LEVEL) {
        BatteryConstants.MIN_LEVEL
    } else {
        percent
    }

    // Colours are read by string key from the theme's colour map at composition, outside the draw
    // lambda.
    val localColors = LocalAppTheme.current.colors

    val primaryColor = localColors["primary"]
    val primaryErrorColor = localColors["primaryError"]
    val backgroundColor = localColors["outline"]
    val secondaryColor = localColors["onSurfaceSecondary"]

    Canvas(modifier = modifier) {
        val point1: PointF = PointF()
        val point2: PointF = PointF()
        val point3: PointF = PointF()
        val point4: PointF = PointF()
        val point5: PointF = PointF()
        val point6: PointF = PointF()
        val point7: PointF = PointF()
        val point8: PointF = PointF()
        val contentRect: RectF = RectF()

        val canvasWidth = size.width
        val canvasHeight = size.height

        var batteryMeasureWidth: Float
        var batteryMeasureHeight: Float
        // Fits the fixed height-to-width ratio into the canvas. In the portrait branch, width is
        // derived from height and clamped to the canvas width, then height is recomputed and
        // clamped again. For example, a 40x100 canvas with a ratio of 2 gives width 50, clamped to
        // 40, then height 80.
        if (canvasWidth >= canvasHeight) {
            batteryMeasureHeight = canvasHeight
            batteryMeasureWidth = batteryMeasureHeight / BatteryConstants.HEIGHT_TO_WIDTH

        } else {
            batteryMeasureWidth = canvasHeight / BatteryConstants.HEIGHT_TO_WIDTH
            if (batteryMeasureWidth > canvasWidth) {
                batteryMeasureWidth = canvasWidth
            }
            batteryMeasureHeight = batteryMeasureWidth * BatteryConstants.HEIGHT_TO_WIDTH
            if (batteryMeasureHeight > canvasHeight) {
                batteryMeasureHeight = canvasHeight
                batteryMeasureWidth = batteryMeasureHeight / BatteryConstants.HEIGHT_TO_WIDTH
            }
        }

        val centerX = canvasWidth / 2f
        val centerY = canvasHeight / 2f
        val roundRadius = batteryMeasureHeight / BatteryConstants.HEIGHT_TO_CORNER_RADIUS

        val halfMeasureWidth = batteryMeasureWidth / 2f
        val startX = centerX - halfMeasureWidth
        val halfMeasureHeight = batteryMeasureHeight / 2f
        // This is both the bottom of the cap and the top edge of the body: the cap takes the top
        // 1/HEIGHT_TO_TOP_PART of the measured height.
        val capStartBodyEndY = (centerY - halfMeasureHeight) + (batteryMeasureHeight / BatteryConstants.HEIGHT_TO_TOP_PART)
        val mainBodyEndX = centerX + halfMeasureWidth
        val mainBodyEndY = centerY + halfMeasureHeight
        // Half the cap width, so the cap spans a third of the body width around centerX.
        val capDiffY = batteryMeasureWidth / 6f
        // Each point marks where a straight edge meets a rounded corner, inset by roundRadius from
        // the sharp corner; the quad helpers turn from these points.
        point1.set(startX + roundRadius, capStartBodyEndY)
        point2.set(mainBodyEndX, capStartBodyEndY + roundRadius)
        point3.set(startX, mainBodyEndY - roundRadius)
        point4.set(mainBodyEndX - roundRadius, mainBodyEndY)
        point5.set(centerX + capDiffY, capStartBodyEndY)
        point6.set(centerX - capDiffY, capStartBodyEndY)
        // cap top corners sit at the very top of the battery
        point7.set(centerX + capDiffY, (centerY - halfMeasureHeight) + roundRadius)
        point8.set(centerX - capDiffY + roundRadius, centerY - halfMeasureHeight)

        // Traced anticlockwise on screen from the body's top-left: left edge down, along the
        // bottom, right edge up, along the body top to the cap, round the cap's two top corners,
        // then down the cap's left side. close() then joins point6 back to point1 along the body
        // top.
        val path = Path().apply {
            reset()
            moveTo(point1)
            quadLeftTop(point1, roundRadius)
            lineTo(point3)
            quadLeftBottom(point3, roundRadius)
            lineTo(point4)
            quadRightBottom(point4, roundRadius)
            lineTo(point2)
            quadRightTop(point2, roundRadius)
            lineTo(point5)
            lineTo(point7)
            quadRightTop(point7, roundRadius)
            lineTo(point8)
            quadLeftTop(point8, roundRadius)
            lineTo(point6)
            close()
        }


        // The bar is inset by offset on its left, right and bottom. Its upper limit is contentTop,
        // measured by titleH from the very top of the battery rather than from the body.
        val offset = batteryMeasureHeight / BatteryConstants.HEIGHT_TO_LEVEL_PADDING
        contentRect.bottom = mainBodyEndY - offset
        contentRect.left = startX + offset
        contentRect.right = mainBodyEndX - offset
        val titleH = batteryMeasureHeight / BatteryConstants.HEIGHT_TO_LEVEL_TOP_PADDING
        val contentTop = (centerY - halfMeasureHeight) + titleH

        // background
        drawPath(path, backgroundColor, style = Fill)

        // boundary
        val outlineWidthPx = batteryStrokeSize.toPx()
        val boundaryPaint = Stroke(width = outlineWidthPx)
        // Drawn after the background fill so the translucent hairline sits on top of it.
        drawPath(path, secondaryColor, alpha = 0.37f, style = boundaryPaint)

        // back fill
        if (clampedPercent > 0) {
            // Fill height scales linearly, e.g. contentHeight = 66 at 50% gives 33. At 0% nothing is drawn and
            // contentRect.top is never set.
            val contentHeight = contentRect.bottom - contentTop

            contentRect.top = contentRect.bottom - (contentHeight / 100 * clampedPercent)

            // At exactly LOW_BATTERY_THRESHOLD the error colour is used, since the test is
            // strictly greater than.
            val fillColor =
                if (clampedPercent > LOW_BATTERY_THRESHOLD) {
                    primaryColor
                } else {
                    primaryErrorColor
                }

            // Corners reuse the body's roundRadius so the bar follows the body's rounding.
            drawRoundRect(
                color = fillColor,
                topLeft = Offset(contentRect.left, contentRect.top),
                size = Size(contentRect.width(), contentRect.height()),
                cornerRadius = CornerRadius(roundRadius, roundRadius)
            )
        }
    }
}

/**
 * Fixed width in dp, converted to pixels at draw time using the current density.
 */
private val  batteryStrokeSize = 0.5.dp

private fun Path.moveTo(point: PointF) = moveTo(point.x, point.y)

private fun Path.lineTo(point: PointF) = lineTo(point.x, point.y)

/**
 * Each corner helper starts at the pen's current position, which must be the given point, and
 * turns a quarter corner of the given radius with its control point at the sharp corner. This one
 * turns from a top edge heading left into a left edge heading down.
 */
private fun Path.quadLeftTop(point: PointF, radius: Float) = quadraticTo(
    point.x - radius, point.y,
    point.x - radius, point.y + radius
)

/**
 * Turns from a left edge heading down into a bottom edge heading right.
 */
private fun Path.quadLeftBottom(point: PointF, radius: Float) = quadraticTo(
    point.x, point.y + radius,
    point.x + radius, point.y + radius
)

/**
 * Turns from a bottom edge heading right into a right edge heading up.
 */
private fun Path.quadRightBottom(point: PointF, radius: Float) = quadraticTo(
    point.x + radius, point.y,
    point.x + radius, point.y - radius
)

/**
 * Turns from a right edge heading up into a top edge heading left; it is used for both the body's
 * and the cap's top-right corners.
 */
private fun Path.quadRightTop(point: PointF, radius: Float) = quadraticTo(
    point.x, point.y - radius,
    point.x - radius, point.y - radius
)

/**
 * Previews a fully charged battery inside AppTheme, so LocalAppTheme supplies the colours the
 * drawing reads by key.
 */
@Preview(showSystemUi = true, name = "Build in Battery")
@Composable
fun BatteryPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        BatteryLegacy(100)
    }
}
