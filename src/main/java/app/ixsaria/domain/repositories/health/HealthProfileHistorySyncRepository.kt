package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.UserHealthProfiles
import app.ixsaria.domain.responsewrappers.UseCaseResult

import java.util.Date

import kotlin.ranges.ClosedRange

interface HealthProfileHistorySyncRepository {
    /**
     * Failure is carried as a CommunicationError. A null nextStartToken asks for the first page.
     */
    suspend fun getHealthProfileHistory(
        timeRange: ClosedRange<Date>,
        nextStartToken: String?
    ): UseCaseResult<UserHealthProfiles, CommunicationError>
}
