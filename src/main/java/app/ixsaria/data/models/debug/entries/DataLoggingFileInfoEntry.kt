/*
 * Room entity for table data_logging_file_info, storing one row per logged file with its name,
 * upload status, parsed content context, date and error message. The context's fields are embedded
 * as columns of the same row.
 */
package app.ixsaria.data.models.debug.entries

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ixsaria.domain.common.DateTimeHelper
import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import java.util.Date

@Entity(tableName = "data_logging_file_info")
data class DataLoggingFileInfoEntry(
    override val fileName: String,
    @ColumnInfo(name = "fileUploadStatus") override val uploadStatus: DataLoggingFileUploadStatus,
    @Embedded override val contentContext: DataLoggingFileContentContextEntry?,
    @ColumnInfo(name = "uploadToBackendEpochMilliTime") override val loggingDate: Date,
    override val errorMessage: String?,
    @PrimaryKey(autoGenerate = true) override val id: Int = 0,
) : DataLoggingFileInfo {
    companion object {
        /**
         * Each new entry starts as PENDING, with no error and the current time from
         * DateTimeHelper.dateNow. id stays 0 so Room generates it on insert. The payload is parsed
         * into a context; a non-JSON payload gives WRONG_JSON_FORMAT rather than throwing.
         */
        fun create(payload: String, fileName: String): DataLoggingFileInfoEntry {
            return DataLoggingFileInfoEntry(
                fileName,
                DataLoggingFileUploadStatus.PENDING,
                DataLoggingFileContentContextEntry.createFromJsonPayload(payload),
                DateTimeHelper.dateNow,
                null
            )
        }
    }
}
