/*
 * Holds one month's week ranges for a month bar chart and turns them into x-axis labels showing
 * each range's first and last day. It highlights the range that contains the current date. The
 * ranges pass through toRangesOfMonth with the month start. When no ranges are given, they are
 * generated from the month start and the first weekday. The reported week count is never below 4.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import app.ixsaria.android.common.R
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.extensions.startOfMonth
import app.ixsaria.health.extensions.generateRanges
import app.ixsaria.health.extensions.toRangesOfMonth
import app.ixsaria.health.formatters.formatNumber
import app.ixsaria.ui.common.extensions.date.dayOfMonth
import app.ixsaria.ui.common.extensions.date.isInRangeEndExclusive

import java.util.Calendar
import java.util.Date

import kotlin.math.max
import kotlin.ranges.ClosedRange

class MonthDataForBarChart(
    val month: Int,
    val year: Int,
    val firstDayOfWeek: Int,
    private val currentDate: Date,
    dateRanges: List<ClosedRange<Date>>
) : AxisValueLabelsCreator {

    // week has 7 days, month has between 28 and 31 days: dividing it into
    // weeks gives between 4 and 4.43; so minimum weeks in month is 4
    private val minWeekCount = 4
    private val startOfMonth = Calendar.getInstance().startOfMonth(
        month,
        year
    )
    /**
     * startOfMonth must stay declared above this line, because generateIfEmpty reads it during
     * construction.
     */
    val monthDateRanges = generateIfEmpty(dateRanges).toRangesOfMonth(startOfMonth)
    /**
     * Each pair is the start's day and the day before the end, since range ends are exclusive. A
     * range from the 1st to the 8th shows 1 and 7.
     */
    private val xAxisLabels = monthDateRanges.map {
        Pair(
            it.start.dayOfMonth,
            it.endInclusive.plusDays(-1).dayOfMonth
        )
    }
    /**
     * This stays -1 when the current date falls in no range, so no label is highlighted.
     */
    private val indexToHighlight = monthDateRanges.indexOfFirst {
        currentDate.isInRangeEndExclusive(it)
    }

    fun getWeekCount() = max(monthDateRanges.size, minWeekCount)

    fun isFirstHalfOfYear(): Boolean {
        return month <= 5
    }

    override fun createLabels(context: Context): Array<String> {
        return Array(xAxisLabels.count()) {
            context.getString(
                R.string.healthchart_axislabel_monthtemplate_android,
                context.formatNumber(xAxisLabels[it].first),
                context.formatNumber(xAxisLabels[it].second)
            )
        }
    }

    override fun isForHighlight(index: Int, label: String): Boolean {
        return index >= 0 &&
                index < xAxisLabels.size &&
                indexToHighlight == index

    }

    private fun generateIfEmpty(ranges: List<ClosedRange<Date>>) =
        if (ranges.isEmpty())
            generateRanges(startOfMonth, firstDayOfWeek)
        else
            ranges
}
