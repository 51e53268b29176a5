/*
 * Starts a suspend analytics logging run and reports the outcome as a HiActionResponse.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse

interface AnalyticsCollectionTrigger {

    suspend fun logDataToAnalyticsLogger(): HiActionResponse
}
