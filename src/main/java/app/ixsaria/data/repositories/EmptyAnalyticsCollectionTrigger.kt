package app.ixsaria.data.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger

/**
 * Simple implementation of the [AnalyticsCollectionTrigger] to be used as dummy implementation
 * for the analytics logger export functionality.
 *
 */
object EmptyAnalyticsCollectionTrigger : AnalyticsCollectionTrigger {
    /**
     * Logs nothing and always reports success, so callers never see a failure.
     */
    override suspend fun logDataToAnalyticsLogger() = HiActionResponse.Success
}
