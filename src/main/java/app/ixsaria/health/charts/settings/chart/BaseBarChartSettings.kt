/*
 * Sets fixed interaction and layout options on a bar chart: highlighting on tap only, no zoom or
 * scaling, and no description, legend or left axis. The extra top and bottom offsets are read from
 * integer resources.
 */
package app.ixsaria.health.charts.settings.chart

import app.ixsaria.android.ui.R
import com.github.mikephil.charting.charts.BarChart

class BaseBarChartSettings : ChartSettings<BarChart> {

    override fun applyTo(chart: BarChart) {
        applySettings(chart)
    }

    private fun applySettings(chart: BarChart) {
        chart.apply {
            setHighlightPerTapEnabled(true)
            // A highlight selects the whole bar rather than a single segment of a stacked bar.
            isHighlightFullBarEnabled = true
            isHighlightPerDragEnabled = false
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            isScaleXEnabled = false
            isScaleYEnabled = false
            description.isEnabled = false
            legend.isEnabled = false
            setExtraTopOffset(
                resources.getInteger(R.integer.health_chart_bar_offset_top_dp).toFloat()
            )
            setExtraBottomOffset(
                resources.getInteger(R.integer.health_chart_bar_offset_bottom_dp).toFloat()
            )
            // With the left axis turned off, only the right axis is left, and the average line in
            // BarChartAverageLineSettings is placed on it.
            axisLeft.isEnabled = false
            setFitBars(false)
        }
    }

}
