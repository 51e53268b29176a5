/*
 * Configures the x axis for a bar chart of one health time period. It picks a label count and a
 * labels creator per period: hour labels for a day, weekdays for a week, the month's own week
 * ranges for a month, and six months for a year. The axis bounds depend on whether bars are single
 * or multiple per position. Labels are indexed by bar position through IndexAxisValueFormatter.
 * Highlight checks go to the chosen creator.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import app.ixsaria.domain.extensions.calendarMonth
import app.ixsaria.domain.extensions.dayOfWeek
import app.ixsaria.domain.extensions.hourOfDay
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.charts.settings.DAYS_PER_WEEK
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.HOUR_INTERVALS_PER_DAY
import app.ixsaria.health.charts.settings.MONTHS_PER_HALF_YEAR
import app.ixsaria.health.charts.settings.X_AXIS_OFFSET
import app.ixsaria.ui.common.extensions.date.calendar

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import java.util.Date

class HealthTimePeriodXAxisSettings(
    period: HealthTimePeriod,
    monthData: MonthDataForBarChart,
    mergeSettings: DataMergeSettingsHoursOfDay,
    private val isMultiBar: Boolean
) : XAxisSettings {

    /**
     * Single bars sit on integer x values, so a half-unit margin centers them. Multi-bar groups
     * start at 0.
     */
    private val minimumForAxis =
        if (isMultiBar) 0f else -X_AXIS_OFFSET
    private val numberOfLabels: Int = when (period) {
        HealthTimePeriod.DAY -> HOUR_INTERVALS_PER_DAY
        HealthTimePeriod.WEEK -> DAYS_PER_WEEK
        HealthTimePeriod.MONTH -> monthData.getWeekCount()
        HealthTimePeriod.YEAR -> MONTHS_PER_HALF_YEAR
    }

    private val labelsCreator: AxisValueLabelsCreator = when (period) {
        HealthTimePeriod.DAY ->
            DayXAxisLabelsCreator(mergeSettings, Date().calendar.hourOfDay)
        HealthTimePeriod.WEEK ->
            WeekXAxisLabelsCreator(monthData.firstDayOfWeek, Date().calendar.dayOfWeek)
        HealthTimePeriod.MONTH ->
            monthData
        HealthTimePeriod.YEAR ->
            YearXAxisLabelsCreator(monthData.isFirstHalfOfYear(), Date().calendar.calendarMonth)
    }

    /**
     * For a week, single bars give 6 + 0.5 = 6.5 and multi-bar gives 6 + 1 = 7, so seven groups
     * fill the range 0 to 7.
     */
    private val maximumForAxis: Float = getToArrayIndex(numberOfLabels) +
            if (isMultiBar) 1f else X_AXIS_OFFSET

    override fun applyTo(axis: XAxis, context: Context) {
        applySettings(axis, context)
    }

    override fun isForHighlight(index: Int, label: String): Boolean {
        return labelsCreator.isForHighlight(index, label)
    }

    private fun getToArrayIndex(numberOfLabels: Int): Int {
        return numberOfLabels - 1
    }

    private fun applySettings(axis: XAxis, context: Context) {
        // Multi-bar charts center the labels between positions, while single bars keep each label
        // on its integer position.
        axis.setCenterAxisLabels(isMultiBar)
        axis.axisMinimum = minimumForAxis
        axis.axisMaximum = maximumForAxis
        axis.labelCount = numberOfLabels
        axis.valueFormatter = IndexAxisValueFormatter(labelsCreator.createLabels(context))
    }
}
