/*
 * Fetches user health profile history for a date range from HealthRequestApi. It turns the range
 * and continuation token into DateRangeParams and returns the API's result unchanged.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.facade.HealthRequestApi
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.UserHealthProfiles
import app.ixsaria.domain.repositories.health.HealthProfileHistorySyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import java.util.Date
import javax.inject.Inject
import kotlin.ranges.ClosedRange

class HealthProfileHistorySyncRepositoryImpl @Inject constructor(
    private val healthRequestApi: HealthRequestApi
) : HealthProfileHistorySyncRepository {
    /**
     * from takes range.start and to takes range.endInclusive, so both ends go out as the caller
     * gave them. A null token stays null.
     */
    override suspend fun getHealthProfileHistory(
        range: ClosedRange<Date>,
        continuationToken: String?
    ): UseCaseResult<UserHealthProfiles, CommunicationError> =
        healthRequestApi.getHealthProfiles(
            HealthRequestApi.DateRangeParams(
                from = range.start,
                to = range.endInclusive,
                continuationToken
            )
        )
}
