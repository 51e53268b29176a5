/*
 * Fetches paged wearing-time and step-goal history for a date range from HealthRequestApi. Both
 * methods turn the range and continuation token into DateRangeParams and return the API's
 * UseCaseResult unchanged, so paging and error handling stay with the caller.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.facade.HealthRequestApi
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.logs.StepGoalHistoryRecords
import app.ixsaria.domain.models.health.logs.WearingTimeHistoryRecords
import app.ixsaria.domain.repositories.health.HealthGoalsHistorySyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import java.util.Date
import javax.inject.Inject
import kotlin.ranges.ClosedRange

class HealthGoalsSyncRepositoryImpl @Inject constructor(
    private val healthRequestApi: HealthRequestApi
) : HealthGoalsHistorySyncRepository {
    /**
     * Wearing-time history goes through getUsageTimeHistory. The range start becomes from, and
     * endInclusive becomes to.
     */
    override suspend fun getWearingTimeHistory(
        range: ClosedRange<Date>,
        continuationToken: String?
    ): UseCaseResult<WearingTimeHistoryRecords, CommunicationError> =
        healthRequestApi.getUsageTimeHistory(
            HealthRequestApi.DateRangeParams(
                from = range.start,
                to = range.endInclusive,
                continuationToken
            )
        )

    /**
     * Uses the same DateRangeParams shape as the wearing-time call and passes the continuation
     * token through untouched.
     */
    override suspend fun getStepGoalsHistory(
        range: ClosedRange<Date>,
        continuationToken: String?
    ): UseCaseResult<StepGoalHistoryRecords, CommunicationError> =
        healthRequestApi.getStepGoalsHistory(
            HealthRequestApi.DateRangeParams(
                from = range.start,
                to = range.endInclusive,
                continuationToken
            )
        )
}
