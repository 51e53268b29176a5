/*
 * Builds the bar chart for hearing-aid wearing time, with one coloured data set per side from the
 * per-side breakdown map. Each side's intervals are bucketed by the selected period: day intervals
 * are merged into fixed-size chunks, month intervals are grouped by the month data, and week and
 * year intervals are used as they are. Each bucket becomes a GoalBarEntry. The same bar entries
 * feed the y-axis maximum and the tooltips. The limit line is derived from the statistic value and
 * cached after its first non-null result.
 */
package app.ixsaria.health.wearingtime

import android.content.Context
import androidx.annotation.AttrRes
import app.ixsaria.android.ui.R
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.extensions.floatSeconds
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataInterval
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.health.charts.BarChartManager
import app.ixsaria.health.charts.BarChartTooltip
import app.ixsaria.health.charts.ChartData
import app.ixsaria.health.charts.GoalsBarDataSet
import app.ixsaria.health.charts.entries.GoalBarEntry
import app.ixsaria.health.charts.settings.BASE_AXIS_MINIMUM
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_INTERVALS
import app.ixsaria.health.charts.settings.Y_AXIS_PERCENT_OFFSET_FOR_MAX
import app.ixsaria.health.charts.settings.axis.HealthTimePeriodXAxisSettings
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.charts.settings.axis.XAxisSettings
import app.ixsaria.health.charts.settings.axis.YAxisMaxValueManager
import app.ixsaria.health.extensions.toIntervalsOfMonth
import app.ixsaria.health.formatters.formatFitnessStatisticsTime
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.ui.common.utils.ThemeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import java.util.Comparator
import java.util.Date
import kotlin.time.Duration.Companion.seconds

/**
 * Wearing time bar chart manager.
 *
 * @property monthData monthData for creating intervals in MONTH mode.
 * @property mergeSettings merge data settings for creating intervals in DAY mode
 * @property yAxisMaxValueManager yAxisMaxValueManager
 * @property leftBarColorId left hearing assistant color.
 * @property rightBarColorId right hearing assistant color.
 * @property goals goals
 */
class WearingTimeBarChartManager(
    monthData: MonthDataForBarChart,
    datePeriodData: HealthChartDatePeriodData,
    mergeSettings: DataMergeSettingsHoursOfDay,
    private val yAxisMaxValueManager: YAxisMaxValueManager,
    private val wearingTimeChartData: ChartData<Int, Map<HiSide, WearingTimeDataBreakdown>>,
    @AttrRes private val leftBarColorId: Int = R.attr.colorLegend1,
    @AttrRes private val rightBarColorId: Int = R.attr.colorLegend2,
    private val goals: List<WearingTimeGoal>? = null
) : BarChartManager(
    monthData,
    datePeriodData,
    mergeSettings
) {

    /**
     * Holds the cached limit line value. A null result is never stored, so a missing line is
     * recomputed on each call.
     */
    private var internalLimitLineValue: Float? = null

    private val wearingTimeDataBreakdownMap = wearingTimeChartData.breakdownData

    /**
     * Never returns 0. A left side always orders first, so sorting puts the left data set ahead of
     * the right one.
     */
    private val sideComparator: Comparator<HiSide> = Comparator { side1, _ ->
        if (side1.isLeft) -1 else 1
    }

    @AttrRes
    private fun getToBarColorResId(hiSide: HiSide): Int = when (hiSide) {
        HiSide.LEFT -> leftBarColorId
        HiSide.RIGHT -> rightBarColorId
    }

    /**
     * The bar width comes from a dimension resource, so it scales with screen density.
     */
    override val BarChart.desiredBarWidthPixels: Float
        get() = resources.getDimension(app.ixsaria.health.R.dimen.health_chart_bar_width)

    /**
     * Reads the chart's current bar data, so bar data must already be set on the chart before this
     * is called.
     */
    override fun getXAxisSettings(chart: BarChart): XAxisSettings {
        val barData = chart.barData
        val isMultiBars = barData.isMultiBars()
        return HealthTimePeriodXAxisSettings(
            period,
            monthData,
            mergeSettings,
            isMultiBars
        )
    }

    /**
     * Produces one data set per side, ordered left then right. Each is coloured from the theme
     * attribute that matches its side.
     */
    override fun generateBarDataSets(context: Context): List<GoalsBarDataSet> {
        return wearingTimeDataBreakdownMap
            .toSortedMap(sideComparator)
            .map { entry ->
                entry.key to entry.value
            }
            .map { (hiSide, breakdownDataInterval) ->
                breakdownDataInterval.toGoalsBarDataSet(context, getToBarColorResId(hiSide))
            }
    }

    /**
     * The statistic value is in raw seconds. It is converted into the same unit as the bars, so
     * the line lines up with them.
     */
    override fun getLimitLineValue(): Float? = internalLimitLineValue ?: wearingTimeChartData
        .statisticData
        .toLimitLineValue()
        .also { internalLimitLineValue = it }

    /**
     * The padded maximum across both sides is rounded by the manager to fit the label intervals.
     * This keeps the tallest bar below the top of the axis.
     */
    override fun applyYAxisSettings(chart: BarChart) {
        val allBarsMaxValue = wearingTimeDataBreakdownMap.getMax()
        val maxValueWithPadding = allBarsMaxValue * Y_AXIS_PERCENT_OFFSET_FOR_MAX
        val yAxis = chart.axisRight
        yAxis.axisMinimum = BASE_AXIS_MINIMUM
        yAxis.axisMaximum = yAxisMaxValueManager.calculateMaxValue(
            maxValueWithPadding,
            Y_AXIS_LABEL_INTERVALS
        )
    }

    /**
     * When a GoalBarEntry is tapped, this yields one item per data set that has an entry at the
     * same x position. A side without a bar there adds no item.
     */
    override fun generateTooltipItems(
        entry: Entry,
        chart: Chart<*>?,
        context: Context?
    ): List<BarChartTooltip.Item> = if (context == null || chart !is BarChart || chart.barData == null) {
        emptyList()
    } else {
        if (entry is GoalBarEntry) {
            val barDataSets = chart.barData.dataSets
            (barDataSets.filterIsInstance<GoalsBarDataSet>()).mapNotNull { barDataSet ->
                barDataSet.toBarChartTooltipItem(context, entry)
            }
        } else {
            emptyList()
        }
    }

    private fun WearingTimeDataBreakdown.toGoalsBarDataSet(
        context: Context,
        @AttrRes colorResId: Int
    ) = GoalsBarDataSet(
        getToGoalBarEntriesList(),
        ThemeUtils.getColor(context, colorResId)
    )

    /**
     * Flattens the entries of every side and takes the largest maxYValue. An empty map gives 0.
     */
    private fun Map<HiSide, WearingTimeDataBreakdown>.getMax(): Float = values.getToGoalBarEntriesList()
        .maxOfOrNull {
            it.maxYValue
        } ?: 0F

    /**
     * The index in the bucketed list becomes the bar's x position, and it also selects the goal in
     * the goals list.
     */
    private fun WearingTimeDataBreakdown.getToGoalBarEntriesList(): List<GoalBarEntry> = when (period) {
        HealthTimePeriod.DAY -> items.mergeData(mergeSettings.step)
        HealthTimePeriod.WEEK -> items
        HealthTimePeriod.MONTH -> items.toIntervalsOfMonth(monthData)
        HealthTimePeriod.YEAR -> items
    }.mapIndexed { index, wearingTimeDataInterval ->
        wearingTimeDataInterval.toGoalBarEntry(index)
    }

    private fun Collection<WearingTimeDataBreakdown>.getToGoalBarEntriesList(): List<GoalBarEntry> = this
        .flatMap { breakdownDataInterval ->
            breakdownDataInterval.getToGoalBarEntriesList()
        }

    /**
     * The raw interval value is kept on the entry for tooltip formatting. The bar height is
     * converted by period.
     */
    private fun WearingTimeDataInterval.toGoalBarEntry(index: Int): GoalBarEntry {
        val interval: WearingTimeDataInterval = this
        val intervalValue = interval.value
        val positionX = index.toFloat()
        val barValue: Float = when (period) {
            HealthTimePeriod.DAY -> Clock.getMinutesFromSeconds(
                interval.value.seconds
            )

            // For example, 5400 seconds gives 1.5 here, using 3600 seconds per hour.
            HealthTimePeriod.WEEK, HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> (interval.value.seconds).floatSeconds() / Clock.secondsInHour
        }
        // Null when no goal applies, so the bar then carries no goal.
        val maxValue = getGoalForIndex(index)
        return GoalBarEntry(intervalValue, positionX, barValue, maxValue)
    }

    /**
     * Goals are matched by position. A goal counts only if its date is before the current time,
     * and an index past the end of the list gives null. A goal of 7 hours 30 minutes becomes 7.5.
     */
    private fun getGoalForIndex(index: Int): Float? = goals?.getOrNull(index)
        ?.takeIf {
            it.date.before(Date())
        }?.wearingTimeGoal
        ?.let {
            it.hours + it.minutes.toFloat() / Clock.minutesInHour
        }

    private fun Int.toLimitLineValue(): Float? {
        // Zero or negative statistics draw no limit line.
        if (this <= 0) return null
        return when (period) {
            HealthTimePeriod.DAY -> Clock.getMinutesFromSeconds(seconds)
            HealthTimePeriod.WEEK, HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> (seconds).floatSeconds() / Clock.secondsInHour
        }
    }

    /**
     * Groups consecutive intervals into bars of chunkSize items. For example, 24 hourly items with
     * a step of 3 give 8 bars, and the last chunk may hold fewer items. An empty list gives no
     * bars.
     */
    private fun List<WearingTimeDataInterval>.mergeData(chunkSize: Int): List<WearingTimeDataInterval> =
        chunked(chunkSize).map { bar ->
            bar.reduce { acc, breakdownDataInterval ->
                acc.mergeWithNext(breakdownDataInterval)
            }
        }

    /**
     * Sums the values and spans from this interval's start to the next one's end, so a chain of
     * reductions covers the whole chunk.
     */
    private fun WearingTimeDataInterval.mergeWithNext(next: WearingTimeDataInterval): WearingTimeDataInterval =
        WearingTimeDataInterval(
            value = value + next.value,
            startDate = startDate,
            endDate = next.endDate
        )

    /**
     * Every value is cast to GoalBarEntry. Returns null when this data set has no entry at the
     * tapped entry's initValueX.
     */
    private fun GoalsBarDataSet.toBarChartTooltipItem(context: Context, entry: GoalBarEntry) =
        values
            .firstOrNull { (it as GoalBarEntry).initValueX == entry.initValueX }
            ?.let { entryWithGoals ->
                BarChartTooltip.Item(
                    context.formatFitnessStatisticsTime((entryWithGoals as GoalBarEntry).rawValue),
                    color
                )
            }
}
