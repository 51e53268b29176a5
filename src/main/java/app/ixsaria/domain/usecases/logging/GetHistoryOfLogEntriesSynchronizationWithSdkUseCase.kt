/*
 * Streams the history of log entry synchronization items from the log entries repository, so
 * observers follow each list it emits.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetHistoryOfLogEntriesSynchronizationWithSdkUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : FlowUnitBaseUseCase<List<LogEntryHistoryItem>> {

    /**
     * The repository flow is returned directly, with no mapping or filtering.
     */
    override fun invoke(params: Unit): Flow<List<LogEntryHistoryItem>> =
        repository.getAllHistory()
}
