package app.ixsaria.health.extensions

import android.graphics.RectF
import app.ixsaria.health.charts.settings.DEFAULT_BAR_WIDTH
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.utils.Transformer
import kotlin.math.min

/**
 * Calculates the dynamic width based on the transformer and the bar width rectangle.
 * This function updates the bar width rectangle and transforms it to pixel coordinates,
 * then calculates the width as the ratio of the desired bar width in pixels to the pixel width of one x-axis step.
 *
 * @param trans The transformer used for chart operations.
 * @param barWidthRect The rectangle representing the bar width.
 * @param desiredBarWidthPixels The desired bar width in pixels.
 * @return The calculated width as a float.
 */
fun calculateDynamicWidth(trans: Transformer, barWidthRect: RectF, desiredBarWidthPixels: Float): Float {
    // The rect spans x 0..1, so once transformed its pixel width is the screen length of one
    // x-axis step.
    barWidthRect.resetToSingleXAxisStep()
    trans.rectValueToPixel(barWidthRect)
    // Converts pixels back to x-axis units, e.g. 20 px desired over a 100 px step gives 0.2. A
    // zero-width step gives Infinity or NaN.
    return desiredBarWidthPixels / barWidthRect.width()
}

/**
 * Gets the bar width from the bar data, or returns a default value if not available.
 */
val BarDataProvider.barWidth: Float
    get() = barData?.barWidth ?: DEFAULT_BAR_WIDTH

/**
 * Calculates the actual bar width by comparing the dynamic width with the bar width from the bar data.
 *
 * @param trans The transformer used for chart operations.
 * @param barWidthRect The rectangle representing the bar width.
 * @param desiredBarWidthPixels The desired bar width in pixels.
 * @return The minimum of the bar width and the dynamic width.
 */
fun BarDataProvider.getActualBarWidth(
    trans: Transformer,
    barWidthRect: RectF,
    desiredBarWidthPixels: Float
): Float {
    // Same DEFAULT_BAR_WIDTH fallback as the barWidth property.
    val barWidth = barData?.barWidth ?: DEFAULT_BAR_WIDTH
    val dynamicWidth = calculateDynamicWidth(trans, barWidthRect, desiredBarWidthPixels)
    // On wide steps the desired pixel width caps the bar; on narrow steps the data's own width
    // wins.
    return min(barWidth, dynamicWidth)
}

/**
 * Resets the rectangle to represent a single X-axis step.
 */
fun RectF.resetToSingleXAxisStep() {
    left = 0f
    top = 0f
    right = 1f
    // Top and bottom stay 0 because only the horizontal extent is measured.
    bottom = 0f
}
