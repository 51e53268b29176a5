/*
 * Turns an untyped upstream flow into a flow of history items. It hands every collector to an
 * AllHistoryCollector, so mapping, caching and pruning happen for each emission of each
 * collection.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllHistoryFlow(
    private val flow: Flow<Any>,
    private val repository: DatabaseLogEntriesRepository
) : Flow<List<LogEntryHistoryItem>> {
    override suspend fun collect(collector: FlowCollector<List<LogEntryHistoryItem>>) {
        flow.collect(AllHistoryCollector(collector, repository))
    }
}
