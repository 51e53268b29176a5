/*
 * Fetches the user health profile history for a date range one page at a time, collecting every
 * record. It writes the records to the repository in a single call, and only if no page request
 * failed. It returns either Success(Unit) or the failure that stopped paging.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.UserHealthProfiles
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject
import kotlin.ranges.ClosedRange

class GetHealthProfileHistoryUseCase @Inject constructor(
    private val healthProfileHistorySyncRepository: suspend (ClosedRange<Date>, continuationToken: String?) -> UseCaseResult<UserHealthProfiles, out CommunicationError>,
    private val healthRepository: HiHealthMetricsRepository,
) : SuspendedBaseUseCase<@JvmSuppressWildcards ClosedRange<Date>, UseCaseResult<Unit, CommunicationError>> {

    override suspend operator fun invoke(params: ClosedRange<@JvmSuppressWildcards Date>): UseCaseResult<Unit, out CommunicationError> {
        val allProfileHistoryRecords = mutableListOf<UserHealthProfile>()
        var nextToken: String? = null
        // Stays Success unless a page fails. A failure also ends the loop, so at most one failure
        // is ever stored.
        var result: UseCaseResult<Unit, out CommunicationError> = UseCaseResult.Success(Unit)
        // Page through the history until no continuation token is returned or a request fails
        do {
            // The first request sends a null token, and each later request sends the token
            // returned by the previous page.
            when (val repositoryResult = healthProfileHistorySyncRepository(params, nextToken)) {
                is UseCaseResult.Success -> {
                    val profiles = repositoryResult.data
                    nextToken = profiles.continuationToken
                    allProfileHistoryRecords.addAll(profiles.records)
                }
                is UseCaseResult.Fail -> {
                    // Clearing the token ends paging. Records gathered before the failure are then
                    // discarded, because the write below is skipped.
                    nextToken = null
                    result = repositoryResult
                }
            }
        } while (nextToken != null)

        if (result is UseCaseResult.Success) {
            // All pages are written together, so a partly fetched history is never stored.
            healthRepository.writeUserHealthProfileHistory(allProfileHistoryRecords)
        }
        return result
    }
}
