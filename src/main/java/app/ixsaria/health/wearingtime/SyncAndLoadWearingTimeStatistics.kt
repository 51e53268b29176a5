/*
 * Syncs cloud health data for the chart's date period, then loads wearing time statistics for that
 * same period.
 */
package app.ixsaria.health.wearingtime

import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.models.syncHealthDataFromCloud
import java.util.Date

private suspend fun WearingTimeDetailsViewModel.syncAndLoadWearingTimeStatistics(
    currentDatePeriodData: HealthChartDatePeriodData,
) {
    currentDatePeriodData.syncHealthDataFromCloud(
        syncState = syncTimeLD.value,
        sync = { startDate: Date, endDate: Date ->
            syncNotSyncedHealthDataFromCloudUseCase(
                metricList = fitnessMetricsForSync,
                startDate = startDate,
                endDate = endDate,
            )
        },
    )
    // Loads statistics only after the sync step has returned, using the same date period.
    getWearingTimeStatistics(currentDatePeriodData)
}
