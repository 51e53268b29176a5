/*
 * Applies the common bottom-axis look for bar charts. It turns off the axis and grid lines and
 * draws limit lines behind the data. It places the labels at the bottom, uses the theme's
 * on-surface text color, and reads the offset and text size from integer resources.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import app.ixsaria.android.ui.R
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.components.XAxis
import com.google.android.material.R as materialR

class BaseXAxisSettings : AxisSettings<XAxis> {

    override fun applyTo(axis: XAxis, context: Context) {
        applySettings(axis, context)
    }

    private fun applySettings(axis: XAxis, context: Context) {
        axis.setCenterAxisLabels(false)
        axis.setDrawAxisLine(false)
        axis.setDrawGridLines(false)
        axis.setDrawLimitLinesBehindData(true)
        // The integer resource is passed as a float, and the library setter treats the value as
        // dp.
        axis.yOffset = context
            .resources
            .getInteger(R.integer.health_chart_bar_horizontal_axis_offset_dp)
            .toFloat()
        axis.position = XAxis.XAxisPosition.BOTTOM
        axis.textColor = ThemeUtils.getColor(context, materialR.attr.colorOnSurface)
        axis.textSize = context
            .resources
            .getInteger(R.integer.health_chart_bar_horizontal_axis_text_size_dp)
            .toFloat()
    }
}
