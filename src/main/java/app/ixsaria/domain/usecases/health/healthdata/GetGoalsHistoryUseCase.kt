/*
 * Pages through goal history for a date range using an injected suspend function, following
 * continuation tokens until none is returned, then saves every collected goal through
 * HealthGoalRepository. Goals are saved only after all pages succeed, so a failed page leaves the
 * repository untouched and its error is returned.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.logs.HealthGoalHistoryRecords
import app.ixsaria.domain.repositories.health.HealthGoalRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import java.util.Date

import javax.inject.Inject

import kotlin.ranges.ClosedRange

class GetGoalsHistoryUseCase<T> @Inject constructor(
    private val healthGoalsHistorySyncRepository: suspend (ClosedRange<Date>, String?) -> UseCaseResult<HealthGoalHistoryRecords<T>, CommunicationError>,
    private val healthGoalRepository: HealthGoalRepository<T>,
) : SuspendedBaseUseCase<ClosedRange<Date>, UseCaseResult<Unit, CommunicationError>> {

    override suspend fun invoke(params: ClosedRange<Date>): UseCaseResult<Unit, CommunicationError> {
        val records = mutableListOf<T>()
        // A null cursor requests the first page; a null token from the source ends paging.
        var nextCursor: String? = null
        var allResponse: UseCaseResult<Unit, CommunicationError> = UseCaseResult.Success(Unit)

        do {
            when (val resultSync = healthGoalsHistorySyncRepository(params, nextCursor)) {
                is UseCaseResult.Success -> {
                    nextCursor = resultSync.data.continuationToken
                    records.addAll(resultSync.data.records)
                }

                is UseCaseResult.Fail -> {
                    // Clearing the cursor stops the loop at the first failing page.
                    nextCursor = null
                    allResponse = resultSync
                }
            }
        } while (nextCursor != null)

        // Records gathered from earlier successful pages are discarded here.
        if (allResponse is UseCaseResult.Fail)
            return allResponse

        // Goals are saved one at a time, in page order.
        records.forEach { goal -> healthGoalRepository.saveGoal(goal) }

        return allResponse
    }
}
