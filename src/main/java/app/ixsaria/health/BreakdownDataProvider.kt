/*
 * Fetches chart breakdowns through three injected functions and keeps a per-year cache that only
 * year periods read or fill. getChartData empties the cache for any non-year request, so entries
 * survive only across consecutive year requests. fetchBreakdown then either serves a year period
 * from the cache or calls the use case directly.
 */
package app.ixsaria.health

import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.models.HealthChartDatePeriodData

/**
 * Provides chart data for a given [HealthChartDatePeriodData] period.
 *
 * For [HealthTimePeriod.YEAR], the full-year breakdown is fetched once and cached per year,
 * then reduced with [halfYearBreakdown].
 */
class BreakdownDataProvider<T1, T2>(
    private val getBreakdownUseCase: suspend (T2) -> T1,
    private val halfYearBreakdown: (T1, HealthChartDatePeriodData) -> T1,
    private val toUseCaseParams: (HealthChartDatePeriodData) -> T2,
) {
    /**
     * Keyed by periodData.startYear; each entry holds the untrimmed full-year result.
     */
    private val _annualDataMap = mutableMapOf<Int, T1>()

    val annualDataMap: Map<Int, T1> get() = _annualDataMap

    fun clearData() = _annualDataMap.clear()

    suspend fun getChartData(periodData: HealthChartDatePeriodData): T1 {
        if (periodData.period != HealthTimePeriod.YEAR) clearData()
        return fetchBreakdown(periodData)
    }

    private suspend fun fetchBreakdown(periodData: HealthChartDatePeriodData): T1 {
        return if (periodData.period == HealthTimePeriod.YEAR) {
            // On a miss, params come from convertToFullYear rather than the requested period, so
            // one entry can serve every year request with that start year.
            val fullYearData = _annualDataMap[periodData.startYear]
                ?: getBreakdownUseCase(toUseCaseParams(periodData.convertToFullYear()))
                    .also { _annualDataMap[periodData.startYear] = it }
            halfYearBreakdown(fullYearData, periodData)
        } else {
            getBreakdownUseCase(toUseCaseParams(periodData))
        }
    }
}
