/*
 * Appends health-data upload records, streams them newest date first, and wipes the whole table in
 * one statement.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.ixsaria.data.models.debug.entries.UploadHealthDataInfoEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadHealthDataInfoDao {
    @Insert
    suspend fun save(fileInfoEntry: UploadHealthDataInfoEntry)

    @Query(value = "SELECT * FROM debug_upload_health_data_info ORDER BY date DESC")
    fun getAll(): Flow<List<UploadHealthDataInfoEntry>>

    @Query(value = "DELETE FROM debug_upload_health_data_info")
    fun clearAll()
}
