/*
 * Saves one log-entry history item by passing it unchanged to the log entries repository.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class SaveLogEntrySyncResultToHistoryUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : SuspendedBaseUseCase<LogEntryHistoryItem, Unit> {
    /**
     * Suspends until the repository save returns; nothing is caught, so any exception from the
     * save reaches the caller.
     */
    override suspend fun invoke(params: LogEntryHistoryItem) {
        repository.saveItem(
            data = params
        )
    }
}
