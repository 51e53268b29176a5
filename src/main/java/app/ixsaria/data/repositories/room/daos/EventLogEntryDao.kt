/*
 * Keeps event log rows that callers read and clear by type, plus a time-based purge of old rows.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.ixsaria.data.models.debug.entries.EventLogEntry
import app.ixsaria.domain.models.debug.EventLogItem
import kotlinx.coroutines.flow.Flow

@Dao
interface EventLogEntryDao {
    @Insert
    suspend fun save(eventLogEntry: EventLogEntry)

    /**
     * The Flow re-emits the newest-first list whenever the table changes. Only rows whose type is
     * in typeList are included.
     */
    @Query(value = "SELECT * FROM event_log_entries WHERE type IN (:typeList) ORDER BY eventEpochMilliTime DESC")
    fun getAll(typeList: List<EventLogItem.Type>): Flow<List<EventLogEntry>>

    @Query(value = "DELETE FROM event_log_entries WHERE type IN (:typeList)")
    fun deleteAll(typeList: List<EventLogItem.Type>)
    
    /**
     * strftime gives the seconds for one month before now, and multiplying by 1000 matches the
     * millisecond column. Rows at or before that moment are deleted.
     */
    @Query(value = "DELETE FROM event_log_entries WHERE eventEpochMilliTime <= (strftime('%s','now', '-1 month') * 1000)")
    fun deleteOldEntries()
}
