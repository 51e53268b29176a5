/*
 * Represents one cached device data set, the parent row that consent and device description rows
 * point at through its generated cache_data_set_id, so deleting it cascades to them. The unique
 * index allows one row per identifier and fitting date. The create function copies a DeviceDataSet
 * model's id, readAt and fittingDate into a new row.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.cache.DeviceDataSet
import java.time.Instant
import java.util.UUID

/**
 * A [cache_device_data_sets] entity describes the last read of the device data set.
 */
@Entity(
    tableName = DeviceDataSetEntity.TABLE_NAME,
    indices = [Index(value = [DeviceDataSetEntity.COLUMN_IDENTIFIER, DeviceDataSetEntity.COLUMN_FITTING_DATE], unique = true)]
)
internal data class DeviceDataSetEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_IDENTIFIER)
    val identifier: UUID,

    @ColumnInfo(name = COLUMN_READ_AT)
    val readAt: Instant,

    @ColumnInfo(name = COLUMN_FITTING_DATE)
    val fittingDate: Instant
) {
    companion object {
        const val TABLE_NAME = "cache_device_data_sets"

        // Columns
        const val COLUMN_ID = "cache_data_set_id"
        const val COLUMN_IDENTIFIER = "identifier"
        const val COLUMN_FITTING_DATE = "fitting_date"
        const val COLUMN_READ_AT = "read_at"

        /**
         * Zero marks the id as unset; the real key is generated on insert, and that key is what
         * child rows must store.
         */
        private const val DEFAULT_ID = 0L

        fun create(
            deviceDataSet: DeviceDataSet,
        ): DeviceDataSetEntity {
            return DeviceDataSetEntity(
                id = DEFAULT_ID,
                identifier = deviceDataSet.id,
                readAt = deviceDataSet.readAt,
                fittingDate = deviceDataSet.fittingDate
            )
        }
    }
}
