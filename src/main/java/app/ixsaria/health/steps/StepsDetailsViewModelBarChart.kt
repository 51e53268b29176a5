/*
 * Builds a steps bar chart state from one period's date data and step breakdown, then posts it to
 * the given LiveData. The axis comes from the period's start month and year, today's date and the
 * breakdown's date ranges. The y-axis scale also gets the whole start year's breakdown.
 */
package app.ixsaria.health.steps

import androidx.lifecycle.MediatorLiveData
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.toDateRangeList
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.health.charts.ChartData
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.extensions.extractAnnualBreakdown
import app.ixsaria.health.models.HealthChartDatePeriodData
import java.util.Date

suspend fun StepsDetailsViewModel.postStepsBarChart(
    breakdownData: Pair<HealthChartDatePeriodData, StepsDataBreakdown>,
    statistics: Int,
    liveData: MediatorLiveData<StepsBarChartManager>
) {
    val (data, breakdown) = breakdownData
    val chart = MonthDataForBarChart(
        data.startDateMonth,
        data.startYear,
        firstDayOfWeek,
        Date(),
        breakdown.toDateRangeList
    )
    // Goals are only loaded for the week period
    val goals = if (data.period == HealthTimePeriod.WEEK) getGraphGoals(data) else null
    val chartData = ChartData(statistics, breakdown)
    // Gets the start year's annual breakdown, which the manager only uses when the period is a
    // year.
    val manager = StepsYAxisMaxValueManager(
        breakdownDataProvider.extractAnnualBreakdown(data.startYear),
        data.period
    )
    // postValue hands the value to the main thread, so this suspend function may run on any
    // thread.
    liveData.postValue(
        StepsBarChartManager(chart, data, dayMergeSettings, manager, chartData, goals = goals)
    )
}
