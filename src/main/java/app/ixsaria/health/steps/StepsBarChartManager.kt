/*
 * Turns a steps breakdown into one goal-aware bar data set and sets up the bar chart's axes, limit
 * line and tooltips for the selected period. Breakdown items are first reshaped per period: hourly
 * items are merged into chunks for DAY, split into month intervals for MONTH, and left unchanged
 * for WEEK and YEAR. Each reshaped item then becomes a GoalBarEntry whose x is its position and
 * whose goal is the goal at that same position. The entry list is rebuilt separately for the data
 * set and for the y-axis maximum. The limit line is derived from the statistic value and kept once
 * it is non-null.
 */
package app.ixsaria.health.steps

import android.content.Context

import androidx.annotation.AttrRes

import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsDataInterval
import app.ixsaria.health.R
import app.ixsaria.health.charts.BarChartManager
import app.ixsaria.health.charts.BarChartTooltip
import app.ixsaria.health.charts.ChartData
import app.ixsaria.health.charts.GoalsBarDataSet
import app.ixsaria.health.charts.entries.GoalBarEntry
import app.ixsaria.health.charts.settings.BASE_AXIS_MINIMUM
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_INTERVALS
import app.ixsaria.health.charts.settings.axis.DailyHourlyXAxisSettings
import app.ixsaria.health.charts.settings.axis.HealthTimePeriodXAxisSettings
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.charts.settings.axis.XAxisSettings
import app.ixsaria.health.charts.settings.axis.YAxisMaxValueManager
import app.ixsaria.health.extensions.toIntervalsOfMonth
import app.ixsaria.health.formatters.formatStepsCount
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.R as MaterialR

import java.util.Date

/**
 * A specialized implementation of [BarChartManager] for displaying step count data.
 */
class StepsBarChartManager(
    monthData: MonthDataForBarChart,
    datePeriodData: HealthChartDatePeriodData,
    mergeSettings: DataMergeSettingsHoursOfDay,
    private val yAxisMaxValueManager: YAxisMaxValueManager,
    private val stepCountChartData: ChartData<Int, StepsDataBreakdown>?,
    @AttrRes private val barsColorId: Int = MaterialR.attr.colorPrimary,
    private val goals: List<StepGoal>? = null,
) : BarChartManager(
    monthData = monthData,
    datePeriodData = datePeriodData,
    mergeSettings = mergeSettings,
) {

    /**
     * Null when no chart data is given; every reader then falls back to an empty list or 0f.
     */
    private val stepCountBreakdown = stepCountChartData?.breakdownData
    /**
     * Stays null, and is recomputed on each call, while the statistic is missing or not positive.
     */
    private var internalLimitLineValue: Float? = null

    override val BarChart.desiredBarWidthPixels: Float
        get() = resources.getDimension(R.dimen.health_chart_bar_width)

    /**
     * For periods other than DAY this reads chart.barData, so it depends on the bar data already
     * attached to the chart.
     */
    override fun getXAxisSettings(chart: BarChart): XAxisSettings = if (period == HealthTimePeriod.DAY) {
        DailyHourlyXAxisSettings(mergeSettings)
    } else {
        HealthTimePeriodXAxisSettings(period, monthData, mergeSettings, chart.barData.isMultiBars())
    }

    override fun generateBarDataSets(context: Context): List<GoalsBarDataSet> {
        // Without a breakdown the data set is still created, just empty, so the returned list
        // always holds exactly one data set.
        val toGoalBarEntries = stepCountBreakdown?.getToGoalBarEntriesList() ?: emptyList()
        return listOf(GoalsBarDataSet(toGoalBarEntries, barsColor = ThemeUtils.getColor(context, barsColorId)))
    }

    override fun getLimitLineValue(): Float? {
        // The statistic is truncated by toInt, e.g. 8432.7 gives 8432 and then 8432f; 0 or a
        // negative value gives null, so no limit line is drawn.
        if (internalLimitLineValue == null) {
            internalLimitLineValue =
                stepCountChartData?.statisticData?.toInt()?.toLimitLineValue()
        }

        return internalLimitLineValue
    }

    override fun applyYAxisSettings(chart: BarChart) {
        val yAxisRight = chart.axisRight
        yAxisRight.run {
            axisMinimum = BASE_AXIS_MINIMUM
            // The largest bar value, or 0f when there is none, is handed to the manager together
            // with the label interval count to choose the axis top.
            axisMaximum = yAxisMaxValueManager.calculateMaxValue(stepCountBreakdown.getMax(), Y_AXIS_LABEL_INTERVALS)
        }
    }

    override fun generateTooltipItems(
        entry: Entry,
        chart: Chart<*>?,
        context: Context?,
    ): List<BarChartTooltip.Item> {
        // A null context, a chart that has no GoalsBarDataSet first, or an entry that is not a
        // GoalBarEntry each yield no tooltip.
        context ?: return emptyList()

        val goalsBarDataSet = chart?.getGoalsBarDataSet() ?: return emptyList()
        val goalBarEntry =
            if (entry is GoalBarEntry) entry else return emptyList()

        // The tooltip shows the integer rawValue, and its color is taken from the first data set.
        val tooltipContent = context.formatStepsCount(goalBarEntry.rawValue)

        return listOf(
            BarChartTooltip.Item(
                label = tooltipContent,
                color = goalsBarDataSet.color
            )
        )
    }

    /**
     * Get max steps count for all chart with steps data
     */
    private fun StepsDataBreakdown?.getMax(): Float {
        // The takeIf guard is needed because maxOf throws on an empty list.
        return this?.getToGoalBarEntriesList()?.takeIf { it.isNotEmpty() }?.maxOf { it.maxYValue }
            ?: 0f
    }

    /**
     * Convert [StepsDataBreakdown] items to [GoalBarEntry] list
     */
    private fun StepsDataBreakdown.getToGoalBarEntriesList(): List<GoalBarEntry> {
        // As an expression over the enum this when must cover every HealthTimePeriod, so a new
        // period needs its own branch here.
        val steps = when (period) {
            // E.g. 24 hourly items with a merge step of 2 become 12 bars, each holding the sum of
            // two hours.
            HealthTimePeriod.DAY -> mergeData(
                data = items,
                mergeSize = mergeSettings.step
            )

            HealthTimePeriod.MONTH -> items.toIntervalsOfMonth(monthData)
            HealthTimePeriod.WEEK, HealthTimePeriod.YEAR -> items
        }
        // The x value is the position in the reshaped list, not a time, and goals are matched by
        // this same index.
        return steps.mapIndexed { index, stepsDataInterval ->
            stepsDataInterval.toGoalBarEntry(index)
        }
    }

    /**
     * Convert [StepsDataInterval] to [GoalBarEntry]
     */
    private fun StepsDataInterval.toGoalBarEntry(index: Int): GoalBarEntry {
        // Y and rawValue both come from value; rawValue keeps it as an Int for the tooltip text.
        return GoalBarEntry(
            initValueX = index.toFloat(),
            initValueY = value.toFloat(),
            rawValue = value.toInt(),
            goal = getGoalForIndex(index)
        )
    }

    /**
     * Get goal for day by index
     */
    private fun getGoalForIndex(index: Int): Float? {
        // Only a goal whose date is strictly earlier than the current moment is used; a missing
        // index or a later date gives no goal for that bar.
        val toGoal = goals
            ?.getOrNull(index)
            ?.takeIf { it.date.before(Date()) }

        return toGoal?.stepGoal?.toFloat()
    }

    private fun Int.toLimitLineValue(): Float? = if (this <= 0) null else this.toFloat()

    /**
     * Merges consecutive intervals in chunks of [mergeSize]
     */
    private fun mergeData(data: List<StepsDataInterval>, mergeSize: Int): List<StepsDataInterval> {
        val mergedEntries = mutableListOf<StepsDataInterval>()
        // chunked throws for a merge size of 0 or less; the last chunk may be shorter, e.g. 25
        // items with step 2 give 13 bars, the last holding one item.
        data.chunked(mergeSize).forEach { entries ->
            val mergedEntry = entries.reduce { acc, entry ->
                acc.mergeWithNext(entry)
            }
            mergedEntries.add(mergedEntry)
        }
        return mergedEntries
    }

    /**
     * Combine [StepsDataInterval] with the next one
     */
    private fun StepsDataInterval.mergeWithNext(next: StepsDataInterval): StepsDataInterval {
        // Values are summed as Int, and the result spans from this start date to the next end
        // date, which assumes the items are in time order.
        return StepsDataInterval(
            value = value.toInt() + next.value.toInt(),
            startDate = this.startDate,
            endDate = next.endDate
        )
    }

    private fun Chart<*>.getGoalsBarDataSet(): GoalsBarDataSet? {
        // Null if the chart is not a BarChart, has no data, or its first data set is not a
        // GoalsBarDataSet.
        return (this as? BarChart)?.barData?.dataSets?.firstOrNull() as? GoalsBarDataSet
    }
}
