/*
 * Builds a wearing time bar chart manager from one date period and its per-side breakdown, then
 * posts it to the given LiveData. The y-axis scale comes from the provider's breakdown for the
 * whole start year, not just this period.
 */
package app.ixsaria.health.wearingtime

import androidx.lifecycle.MediatorLiveData
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.toDateRangeList
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.health.charts.ChartData
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.extensions.extractAnnualBreakdown
import app.ixsaria.health.models.HealthChartDatePeriodData
import java.util.Date

internal suspend fun WearingTimeDetailsViewModel.updateWearingTimeBarChart(
    breakdownData: Pair<HealthChartDatePeriodData, Map<HiSide, WearingTimeDataBreakdown>>,
    statistics: Int,
    dataBC: MediatorLiveData<WearingTimeBarChartManager>
) {
    val (healthData, dataBreakdown) = breakdownData
    // dataBreakdown must not be empty, because first() throws NoSuchElementException on an empty
    // collection, and only the first side's ranges set the axis dates.
    val monthDataForBarChart = MonthDataForBarChart(
        month = healthData.startDateMonth,
        year = healthData.startYear,
        firstDayOfWeek = firstDayOfWeek,
        currentDate = Date(),
        dateRanges = dataBreakdown.values.first().toDateRangeList,
    )
    // For example, a MONTH period passes null goals, and only WEEK calls getGraphGoals.
    val dataForGoalLines = if (healthData.period != HealthTimePeriod.WEEK) null
    else getGraphGoals(healthChartDatePeriodData = healthData)
    // postValue may be called off the main thread, and observers receive the value later on the
    // main thread.
    dataBC.postValue(
        WearingTimeBarChartManager(
            monthData = monthDataForBarChart,
            datePeriodData = healthData,
            mergeSettings = dayMergeSettings,
            yAxisMaxValueManager = WearingTimeYAxisMaxValueManager(
                originalBreakdownMap = breakdownDataProvider
                    .extractAnnualBreakdown(startYear = healthData.startYear),
                period = healthData.period,
            ),
            wearingTimeChartData = ChartData(
                statisticData = statistics,
                breakdownData = dataBreakdown,
            ),
            goals = dataForGoalLines,
        )
    )
}
