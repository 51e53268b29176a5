/*
 * Applies the common value-axis look for bar charts: theme text color, text size from a resource,
 * a forced label count, a zero line, the top label and no axis line.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import app.ixsaria.android.ui.R
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_COUNT
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.components.YAxis
import com.google.android.material.R as materialR

class BaseYAxisSettings : AxisSettings<YAxis> {

    override fun applyTo(axis: YAxis, context: Context) {
        applySettings(axis, context)
    }

    private fun applySettings(axis: YAxis, context: Context) {
        axis.textSize = context
            .resources
            .getInteger(R.integer.health_chart_bar_vertical_axis_text_size_dp)
            .toFloat()
        axis.textColor = ThemeUtils.getColor(context, materialR.attr.colorOnSurface)
        // Passing true forces exactly Y_AXIS_LABEL_COUNT (5) evenly spaced labels, which gives 4
        // intervals between the axis minimum and maximum.
        axis.setLabelCount(Y_AXIS_LABEL_COUNT, true)
        axis.setDrawZeroLine(true)
        axis.setDrawAxisLine(false)
        axis.setDrawTopYLabelEntry(true)
        axis.setDrawLimitLinesBehindData(true)
    }
}
