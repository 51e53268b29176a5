/*
 * Sets up the x axis for an hourly day chart with fixed index bounds, 8 labels, and hour texts
 * from a DayXAxisLabelsCreator built with the current hour. Highlight queries are passed straight
 * to that creator. Every value is computed at construction, so the current hour is the one at the
 * moment the object is created.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import app.ixsaria.domain.extensions.hourOfDay
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.HOUR_INTERVALS_PER_DAY
import app.ixsaria.ui.common.extensions.date.calendar

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import java.util.Date

class DailyHourlyXAxisSettings(mergeSettings: DataMergeSettingsHoursOfDay)
    : XAxisSettings {

    private val minimumForAxis = -1f
    private val numberOfLabels = HOUR_INTERVALS_PER_DAY

    private val labelsCreator: AxisValueLabelsCreator =
        DayXAxisLabelsCreator(
            mergeSettings,
            Date().calendar.hourOfDay
        )
    /**
     * For maxHours 24 this is 23 + 1 = 24, so with the minimum of -1 the axis spans -1 to 24.
     */
    private val maximumForAxis = getToArrayIndex(mergeSettings.maxHours) + 1f

    override fun applyTo(axis: XAxis, context: Context) {
        applySettings(axis, context)
    }

    override fun isForHighlight(index: Int, label: String): Boolean {
        return labelsCreator.isForHighlight(index, label)
    }

    private fun getToArrayIndex(maxHours: Int): Int {
        return maxHours - 1
    }

    private fun applySettings(axis: XAxis, context: Context) {
        axis.setCenterAxisLabels(false)
        axis.axisMinimum = minimumForAxis
        axis.axisMaximum = maximumForAxis
        axis.labelCount = numberOfLabels
        axis.valueFormatter = IndexAxisValueFormatter(labelsCreator.createLabels(context))
    }
}
