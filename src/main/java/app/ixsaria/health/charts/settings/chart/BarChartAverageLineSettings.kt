/*
 * Draws a dashed horizontal average line on the right axis of a bar chart. The line is drawn only
 * when an average value is given and the period is not DAY, and its dash sizes, width and theme
 * colour come from resources. Earlier limit lines on that axis are always cleared first.
 */
package app.ixsaria.health.charts.settings.chart

import androidx.annotation.AttrRes
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.ui.common.utils.ThemeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.google.android.material.R
import app.ixsaria.android.ui.R as appR
import app.ixsaria.health.R as healthR

internal class BarChartAverageLineSettings(
    private val period: HealthTimePeriod,
    private val limitLineValue: Float?,
    @AttrRes private val limitLineColorResId: Int = R.attr.colorOnSurface
) : ChartSettings<BarChart> {

    /**
     * The line is drawn only when there is a value and the period is not DAY; a null value or a
     * DAY period leaves the axis with no line.
     */
    private val shouldDrawLine: Boolean
        get() = limitLineValue != null && period != HealthTimePeriod.DAY

    override fun applyTo(chart: BarChart) {
        setAverageLine(chart)
    }

    private fun setAverageLine(chart: BarChart) {
        // Clearing first stops repeated applyTo calls from stacking lines, and when no line should
        // be drawn it removes the one left by an earlier call.
        chart.axisRight.removeAllLimitLines()

        if (shouldDrawLine) {
            val dashLineLen = chart.resources.getDimension(
                healthR.dimen.health_chart_bar_horizontal_limit_line_dash_line_length
            )

            val spaceLen = chart.resources.getDimension(
                healthR.dimen.health_chart_bar_horizontal_limit_line_dash_space_length
            )
            chart.axisRight.addLimitLine(
                LimitLine(limitLineValue ?: 0F).apply {
                    // The width comes from an integer resource and is passed to the chart as a
                    // float.
                    lineWidth = chart.resources
                        .getInteger(appR.integer.health_chart_bar_horizontal_limit_line_width_dp)
                        .toFloat()

                    // The colour is resolved from the theme attribute, so it follows the chart's
                    // context theme.
                    lineColor = ThemeUtils.getColor(
                        chart.context,
                        limitLineColorResId
                    )

                    // The zero phase starts the dash pattern at the line's beginning.
                    enableDashedLine(dashLineLen, spaceLen, 0F)
                }
            )
        }
    }
}
