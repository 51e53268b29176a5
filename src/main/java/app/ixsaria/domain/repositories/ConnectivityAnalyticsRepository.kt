/*
 * An analytics trigger that also exposes a StateFlow telling whether logging is running.
 */
package app.ixsaria.domain.repositories

import kotlinx.coroutines.flow.StateFlow

interface ConnectivityAnalyticsRepository : AnalyticsCollectionTrigger {
    val isLogDataToAnalyticsLoggerInProgressFlow: StateFlow<Boolean>
}
