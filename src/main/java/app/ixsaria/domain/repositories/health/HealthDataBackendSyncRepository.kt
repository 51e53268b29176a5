/*
 * Declares the backend side of health-log syncing. It fetches metric records one page at a time
 * for a date range and a single FitnessMetricKind. It also holds a shared downloading state, which
 * callers observe as a StateFlow and change through a suspending setter.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.HealthLogsDownloadingState
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.logs.HealthDataMetricRecords
import app.ixsaria.domain.responsewrappers.UseCaseResult

import java.util.Date

import kotlin.ranges.ClosedRange

import kotlinx.coroutines.flow.StateFlow

/**
 * Failures come back as a CommunicationError inside UseCaseResult. A null nextStartToken asks for
 * the first page.
 */
interface HealthDataBackendSyncRepository {
    suspend fun getHealthMetricDataRecords(
        timeRange: ClosedRange<Date>,
        nextStartToken: String?,
        fitnessMetricKind: FitnessMetricKind
    ): UseCaseResult<HealthDataMetricRecords, CommunicationError>

    /**
     * Collectors see whatever setHealthLogsDownloadingState last stored. A StateFlow always holds
     * a current value, so a new collector gets it at once.
     */
    fun getHealthLogsDownloadingStateFlow(): StateFlow<HealthLogsDownloadingState>

    suspend fun setHealthLogsDownloadingState(healthLogsDownloadingState: HealthLogsDownloadingState)
}
