/*
 * Inserts location debug rows, streams them newest first, and deletes either all of them or those
 * older than one month.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.ixsaria.data.models.debug.entries.HiLocationEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface HiLocationEntriesDao {
    @Insert
    suspend fun save(hiLocationEntry: HiLocationEntry)

    @Query(value = "SELECT * FROM hi_location_entries ORDER BY eventEpochMilliTime DESC")
    fun getAll(): Flow<List<HiLocationEntry>>

    @Query(value = "DELETE FROM hi_location_entries")
    fun deleteAll()

    /**
     * Uses the same one-month cutoff in milliseconds as EventLogEntryDao.deleteOldEntries, with
     * the cutoff moment itself included in the deletion.
     */
    @Query(value = "DELETE FROM hi_location_entries WHERE eventEpochMilliTime <= (strftime('%s','now', '-1 month') * 1000)")
    fun deleteOldEntries()
}
