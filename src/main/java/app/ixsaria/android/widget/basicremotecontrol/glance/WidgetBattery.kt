/*
 * Draws a battery icon for a Glance widget. The level and the current Glance theme colours are
 * turned into a fill progress and two colours, which are then rendered into a bitmap at the
 * requested size. That bitmap is shown as an image.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.size

import app.ixsaria.android.compose.common.views.getBatteryDrawingInfo
import app.ixsaria.android.compose.common.views.getFenixBatteryBitmap
import app.ixsaria.android.compose.fenixdesign.FenixDividerThickness

@Composable
fun WidgetBattery(
    modifier: GlanceModifier,
    context: Context,
    width: Dp,
    height: Dp,
    batteryLevel: Int,
) {
    // Theme colours are resolved to concrete values through the context, and the result is
    // destructured by position into progress, outline colour and fill colour.
    val (progress, outlineColor, fillColor) = getBatteryDrawingInfo(
        batteryLevel,
        colorPrimary = GlanceTheme.colors.primary.getColor(context),
        colorPrimaryError = GlanceTheme.colors.error.getColor(context),
        colorOnSurface = GlanceTheme.colors.onSurface.getColor(context),
    )
    // A null content description makes the icon decorative, so accessibility services skip it.
    Image(
        modifier = modifier.size(width, height),
        provider = ImageProvider(
            getFenixBatteryBitmap(
                width = width.toPx(),
                height = height.toPx(),
                bodyColor = outlineColor.toArgb(),
                fillColor = fillColor.toArgb(),
                thickness = FenixDividerThickness.default.toPx(),
                fillLevel = progress,
            ),
        ),
        contentDescription = null,
    )
}

/**
 * Converts dp to pixels by the display density: for example, 24 dp at density 2.0 gives 48 px.
 * Reading LocalContext is why this must be composable.
 */
@Composable
private fun Dp.toPx(): Float {
    val context = LocalContext.current
    return value * context.resources.displayMetrics.density
}
