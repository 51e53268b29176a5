/*
 * Records synchronization history rows, streams them newest first, and deletes selected rows by
 * id.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.ixsaria.data.models.debug.entries.LogEntriesSynchronizationHistoryEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface LogEntriesSdkSyncHistoryDao {
    /**
     * Returns the rowid of the newly inserted row.
     */
    @Insert
    suspend fun save(logEntriesSynchronizationHistoryEntry: LogEntriesSynchronizationHistoryEntry): Long

    @Query(value = "SELECT * FROM logentries_synchronization_history ORDER BY eventEpochMilliTime DESC")
    fun getHistoryOfSyncWithSdk(): Flow<List<LogEntriesSynchronizationHistoryEntry>>

    /**
     * An empty list deletes nothing, and ids that are not present are ignored.
     */
    @Query(value = "DELETE FROM logentries_synchronization_history WHERE id in (:idList)")
    fun deleteByIds(idList: List<Int>)
}
