/*
 * Turns a calories breakdown into one bar data set and configures the x-axis, y-axis range, limit
 * line and tooltip according to the selected period. Bars are built by getToGoalBarEntriesList,
 * which both generateBarDataSets and getMax call, so the y-axis top is sized from the same
 * regrouped values that are drawn. For DAY, hourly items are summed in groups of
 * mergeSettings.step; for MONTH they are regrouped with toIntervalsOfMonth; WEEK and YEAR use the
 * items as given. The axis top itself is delegated to yAxisMaxValueManager.
 */
package app.ixsaria.health.calories

import android.content.Context

import androidx.annotation.AttrRes

import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.domain.models.health.calories.CaloriesDataInterval
import app.ixsaria.domain.models.health.calories.plus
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
import app.ixsaria.health.formatters.formatCalories
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry

class CaloriesBarChartManager(
    monthData: MonthDataForBarChart,
    datePeriodData: HealthChartDatePeriodData,
    mergeSettings: DataMergeSettingsHoursOfDay,
    private val yAxisMaxValueManager: YAxisMaxValueManager,
    private val caloriesChartData: ChartData<Int, CaloriesDataBreakdown>?,
    @AttrRes private val barsColorAttr: Int = com.google.android.material.R.attr.colorPrimary,
) : BarChartManager(
    monthData,
    datePeriodData,
    mergeSettings
) {

    /**
     * Null when caloriesChartData is null, which yields no bars and a max of 0.
     */
    private val caloriesBreakdown = caloriesChartData?.breakdownData

    override val BarChart.desiredBarWidthPixels: Float
        get() = resources.getDimension(R.dimen.health_chart_bar_width)

    override fun getXAxisSettings(chart: BarChart): XAxisSettings {
        return if (period == HealthTimePeriod.DAY) {
            DailyHourlyXAxisSettings(mergeSettings)
        } else {
            HealthTimePeriodXAxisSettings(
                period,
                monthData,
                mergeSettings,
                chart.barData.isMultiBars()
            )
        }
    }

    override fun generateBarDataSets(context: Context): List<GoalsBarDataSet> {
        // A missing breakdown still produces one data set, just with no entries.
        val barEntries = caloriesBreakdown?.let { getToGoalBarEntriesList(it) }.orEmpty()
        return listOf(GoalsBarDataSet(barEntries, ThemeUtils.getColor(context, barsColorAttr)))
    }

    override fun getLimitLineValue(): Float? {
        // A missing, zero or negative statistic gives null, so no limit line is drawn; for example
        // 1800 becomes 1800f.
        return caloriesChartData?.statisticData
            ?.takeIf { it > 0 }
            ?.toFloat()
    }

    override fun applyYAxisSettings(chart: BarChart) {
        chart.axisRight.apply {
            axisMinimum = BASE_AXIS_MINIMUM
            // The max passed in is the tallest bar after merging, so with DAY merging the axis
            // fits summed groups rather than single hours.
            axisMaximum = yAxisMaxValueManager.calculateMaxValue(getMax(caloriesBreakdown), Y_AXIS_LABEL_INTERVALS)
        }
    }

    override fun generateTooltipItems(entry: Entry, chart: Chart<*>?, context: Context?): List<BarChartTooltip.Item> {
        // Yields nothing unless a context exists, the chart's first data set is a GoalsBarDataSet
        // and the entry is a GoalBarEntry; otherwise a single item shows the bar's raw calories in
        // the bar color.
        if (context == null) return emptyList()
        val goalsBarDataSet = chart?.getGoalsBarDataSet() ?: return emptyList()
        if (entry !is GoalBarEntry) return emptyList()

        return listOf(
            BarChartTooltip.Item(
                label = context.formatCalories(entry.rawValue),
                color = goalsBarDataSet.color
            )
        )
    }

    private fun getMax(breakdown: CaloriesDataBreakdown?): Float {
        // Rebuilds the entries instead of reading the chart; a null breakdown or no entries gives
        // 0f.
        return breakdown
            ?.let { getToGoalBarEntriesList(it) }
            ?.takeIf { it.isNotEmpty() }
            ?.maxOf { it.maxYValue }
            ?: 0f
    }

    private fun getToGoalBarEntriesList(breakdown: CaloriesDataBreakdown): List<GoalBarEntry> {
        val intervalsValues = when (period) {
            HealthTimePeriod.YEAR -> breakdown.items

            HealthTimePeriod.MONTH -> breakdown.items.toIntervalsOfMonth(monthData)
            HealthTimePeriod.DAY -> {
                mergeData(breakdown.items, mergeSettings.step)
            }

            HealthTimePeriod.WEEK -> breakdown.items
        }

        // The list index becomes the x position, so bars sit at 0, 1, 2 and so on in interval
        // order.
        return intervalsValues
            .mapIndexed { index, interval -> interval.toGoalBarEntry(index) }
    }

    private fun CaloriesDataInterval.toGoalBarEntry(index: Int): GoalBarEntry {
        // The interval total serves as both the raw value and the bar height.
        return GoalBarEntry(value.total, index.toFloat(), value.total.toFloat(), null)
    }

    private fun mergeData(items: List<CaloriesDataInterval>, step: Int): List<CaloriesDataInterval> {
        // For example, 24 hourly items with step 3 give 8 bars; if the count is not a multiple of
        // step, the last bar sums fewer items. chunked throws for a step of zero or less.
        return items.chunked(step).map { it.reduce(::mergeWithNext) }
    }

    private fun mergeWithNext(current: CaloriesDataInterval, next: CaloriesDataInterval): CaloriesDataInterval {
        // Keeps the first interval's start and the last one's end, so a merged bar spans its whole
        // group.
        return CaloriesDataInterval(
            value = current.value + next.value,
            startDate = current.startDate,
            endDate = next.endDate
        )
    }

    private fun Chart<*>.getGoalsBarDataSet(): GoalsBarDataSet? {
        return (this as? BarChart)?.barData?.dataSets?.firstOrNull() as? GoalsBarDataSet
    }
}
