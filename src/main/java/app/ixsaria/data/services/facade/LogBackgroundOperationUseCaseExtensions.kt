/*
 * Records backend responses as background-operation event log items.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

/**
 * Wraps result in a one-entry map under the key "result".
 */
internal suspend fun LogBackgroundOperationUseCase.logBackendResponse(eventName: String, result: String) {
    invoke(EventLogItem.BackendResponse(eventName, mapOf("result" to result)))
}
