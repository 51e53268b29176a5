/*
 * Turns an untyped upstream flow into a flow of pending file-info entries. It wraps each collector
 * in a PendingFileInfoCollector, so every emission is checked against the stored files before it
 * is delivered.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingFileInfoFlow(
    private val flow: Flow<Any>,
    private val repository: DatabaseLogEntriesRepository
) : Flow<List<DataLoggingFileInfoEntry>> {
    override suspend fun collect(collector: FlowCollector<List<DataLoggingFileInfoEntry>>) {
        flow.collect(PendingFileInfoCollector(collector, repository))
    }
}
