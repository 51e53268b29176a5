/*
 * Syncs fitness metrics not yet synced from the cloud for the period's dates, using the last sync
 * time, then loads that period's steps data.
 */
package app.ixsaria.health.steps

import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.models.syncHealthDataFromCloud

suspend fun StepsDetailsViewModel.loadStepsForPeriod(currentDatePeriodData: HealthChartDatePeriodData) {
    currentDatePeriodData.syncHealthDataFromCloud(syncTimeLD.value) { startDate, endDate ->
        syncNotSyncedHealthDataFromCloudUseCase(fitnessMetricsForSync, startDate, endDate)
    }
    getStepsData(currentDatePeriodData)
}
