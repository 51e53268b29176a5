/*
 * Room entity that stores one health-data upload outcome per row and is also exposed through the
 * UploadHealthDataInfo interface; the companion factories build the success, read-failure and
 * upload-failure rows, and each leaves uploadDate at its default, so the row carries the time it
 * was created.
 */
package app.ixsaria.data.models.debug.entries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import java.util.Date


@Entity(tableName = "debug_upload_health_data_info")
data class UploadHealthDataInfoEntry(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    override val type: UploadHealthDataInfo.Type,
    @ColumnInfo(name = "date") override val uploadDate: Date = Date(),
    override val numberOfItems: Int,
    override val fileName: String? = null,
    override val errorDescr: String? = null,
) : UploadHealthDataInfo {

    companion object {
        /**
         * Success rows keep errorDescr null, and fileName may also be null.
         */
        fun createSuccess(fileName: String?, numberOfItems: Int): UploadHealthDataInfoEntry {
            return UploadHealthDataInfoEntry(
                type = UploadHealthDataInfo.Type.SUCCESS,
                numberOfItems = numberOfItems,
                fileName = fileName
            )
        }

        /**
         * Stores the enum constant name of the reason as errorDescr, so the stored text changes if
         * that constant is renamed, and fileName stays null.
         */
        fun createReadFailure(hiFailReason: HiFailReason): UploadHealthDataInfoEntry {
            return UploadHealthDataInfoEntry(
                type = UploadHealthDataInfo.Type.FAIL_READ,
                numberOfItems = 0, // no data was read
                errorDescr = hiFailReason.name
            )
        }

        /**
         * Unlike the other factories, this one requires a non-null file name and description and
         * keeps the item count the caller passes in.
         */
        fun createUploadFailure(
            fileName: String,
            errorDescr: String,
            numberOfItems: Int
        ): UploadHealthDataInfoEntry {
            return UploadHealthDataInfoEntry(
                type = UploadHealthDataInfo.Type.FAIL_UPLOAD,
                numberOfItems = numberOfItems,
                fileName = fileName,
                errorDescr = errorDescr
            )
        }
    }
}
