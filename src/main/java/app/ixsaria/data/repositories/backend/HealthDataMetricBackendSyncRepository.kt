/*
 * Fetches paged health metric records from the backend through HealthRequestApi and keeps a
 * separate observable download state that callers set and read. getHealthMetricDataRecords puts
 * the metric kind, both range ends and the continuation token into request params and returns the
 * API's result unchanged. The download state starts at Idle. setHealthLogsDownloadingState pushes
 * new values into a state flow, and getHealthLogsDownloadingStateFlow exposes that flow read-only.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.facade.HealthRequestApi
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.HealthLogsDownloadingState
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.logs.HealthDataMetricRecords
import app.ixsaria.domain.repositories.health.HealthDataBackendSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import java.util.Date
import javax.inject.Inject
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HealthDataMetricBackendSyncRepository @Inject constructor(
    private val healthRequestApi: HealthRequestApi
) : HealthDataBackendSyncRepository {
    /**
     * A StateFlow skips a value equal to its current one, so setting the same state twice notifies
     * collectors only once.
     */
    private val _healthLogsDownloadingStateFlow =
        MutableStateFlow<HealthLogsDownloadingState>(HealthLogsDownloadingState.Idle)

    override fun getHealthLogsDownloadingStateFlow(): StateFlow<HealthLogsDownloadingState> =
        _healthLogsDownloadingStateFlow.asStateFlow()

    override suspend fun getHealthMetricDataRecords(
        range: ClosedRange<Date>,
        continuationToken: String?,
        metricKind: FitnessMetricKind
    ): UseCaseResult<HealthDataMetricRecords, CommunicationError> {
        // Start and endInclusive are passed as given, and a null continuation token is passed
        // through as null.
        val params = HealthRequestApi.Params(
            metricKind,
            range.start,
            range.endInclusive,
            continuationToken
        )
        return healthRequestApi.getHealthMetricDataRecordsResult(params)
    }

    override suspend fun setHealthLogsDownloadingState(state: HealthLogsDownloadingState) {
        _healthLogsDownloadingStateFlow.emit(state)
    }
}
