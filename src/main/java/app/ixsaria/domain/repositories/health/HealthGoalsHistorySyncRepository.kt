/*
 * Declares paged retrieval of step-goal history and wearing-time history for a date range. Each
 * call returns either its records or a CommunicationError.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.logs.StepGoalHistoryRecords
import app.ixsaria.domain.models.health.logs.WearingTimeHistoryRecords
import app.ixsaria.domain.responsewrappers.UseCaseResult

import java.util.Date

import kotlin.ranges.ClosedRange

interface HealthGoalsHistorySyncRepository {
    /**
     * Results are paged: nextStartToken selects which page of timeRange to read.
     */
    suspend fun getStepGoalsHistory(
        timeRange: ClosedRange<Date>,
        nextStartToken: String?
    ): UseCaseResult<StepGoalHistoryRecords, CommunicationError>

    suspend fun getWearingTimeHistory(
        timeRange: ClosedRange<Date>,
        nextStartToken: String?
    ): UseCaseResult<WearingTimeHistoryRecords, CommunicationError>
}
