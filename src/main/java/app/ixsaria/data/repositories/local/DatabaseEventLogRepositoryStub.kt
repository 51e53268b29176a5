/*
 * Inert DebugLoggingRepository: fetchAll emits a single empty list, while save and deleteAll
 * ignore their input.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DatabaseEventLogRepositoryStub : DebugLoggingRepository {

    override fun fetchAll(typeList: List<EventLogItem.Type>): Flow<List<EventLogItem>> {
        // flowOf emits once and completes, so collectors never receive later updates.
        return flowOf(emptyList())
    }

    override fun save(entry: EventLogItem) {
        // nothing
    }

    override fun deleteAll(typeList: List<EventLogItem.Type>) {
        // nothing
    }
}
