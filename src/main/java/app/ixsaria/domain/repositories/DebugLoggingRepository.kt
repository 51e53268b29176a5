/*
 * Debug event log store; fetchAll returns a Flow, and both reading and deletion are filtered by
 * EventLogItem types.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.debug.EventLogItem
import kotlinx.coroutines.flow.Flow

interface DebugLoggingRepository {

    fun fetchAll(typeList: List<EventLogItem.Type>): Flow<List<EventLogItem>>

    fun save(entry: EventLogItem)

    fun deleteAll(typeList: List<EventLogItem.Type>)
}
