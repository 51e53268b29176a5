/*
 * Wraps a downstream collector so that each emitted list of synchronization history entries is
 * mapped to history items and cached on the repository. It then starts a background job that
 * prunes out-of-date history, and finally forwards the items. Each emission runs the steps in that
 * order: cache, launch pruning, forward.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toLogEntryHistoryItem
import app.ixsaria.data.models.debug.entries.LogEntriesSynchronizationHistoryEntry
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AllHistoryCollector(
    private val collector: FlowCollector<List<LogEntryHistoryItem>>,
    private val repository: DatabaseLogEntriesRepository
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val history = (value as List<LogEntriesSynchronizationHistoryEntry>).toLogEntryHistoryItem()

        // The cache is set before forwarding, so anything reading actualHistory once the
        // downstream has received a list sees that same list.
        repository.actualHistory = history

        // The job is launched, not awaited, so reading file info and deleting history never delays
        // the downstream emit; the cleanup uses whichever file-info list the DAO yields first.
        repository.scope.launch(repository.ioDispatcher) {
            repository.deleteOutOfDateHistory(repository.dataLoggingFileInfoDao.getAll().first())
        }

        collector.emit(history)
    }
}
