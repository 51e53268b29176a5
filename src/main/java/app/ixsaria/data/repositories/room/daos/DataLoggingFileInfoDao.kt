/*
 * Stores one row per data-logging file and tracks its upload state. Rows are inserted, listed with
 * the newest upload first, counted or fetched by upload time, and updated or removed by file name.
 * Date arguments are bound as epoch milliseconds through Converters.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface DataLoggingFileInfoDao {
    @Insert
    suspend fun save(fileInfoEntry: DataLoggingFileInfoEntry): Long

    @Query(value = "SELECT * FROM data_logging_file_info ORDER BY uploadToBackendEpochMilliTime DESC")
    fun getAll(): Flow<List<DataLoggingFileInfoEntry>>

    /**
     * This is not a suspend function, so the count runs on the calling thread. The comparison is
     * strict, so a file uploaded exactly at date is not counted.
     */
    @Query(value = "SELECT COUNT(*) FROM data_logging_file_info WHERE uploadToBackendEpochMilliTime > :date")
    fun getCountOfFilesAfterDate(date: Date): Int

    @Query(value = "SELECT * FROM data_logging_file_info WHERE uploadToBackendEpochMilliTime < :beforeDate")
    suspend fun getAllBefore(beforeDate: Date): List<DataLoggingFileInfoEntry>

    @Query(value = "DELETE FROM data_logging_file_info WHERE fileName = :fileName")
    fun deleteByFileName(fileName: String)

    /**
     * Changes every row with this file name. The status is stored by its name, and a null
     * errorMessage clears any earlier message.
     */
    @Query(value = "UPDATE data_logging_file_info SET fileUploadStatus = :status, errorMessage = :errorMessage WHERE fileName = :fileName")
    fun updateStatus(fileName: String, status: DataLoggingFileUploadStatus, errorMessage: String?)
}
