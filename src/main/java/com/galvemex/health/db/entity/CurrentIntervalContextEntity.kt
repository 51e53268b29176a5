/*
 * Stores which interval a device is currently logging and the logging type in use, one row per
 * create call. Callers pass the device serial, interval id and LoggingType, and the row's key
 * comes from the database on insert.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.CurrentIntervalContext

/**
 * create uses id 0, so the database generates each row's key.
 */
@Entity(tableName = CurrentIntervalContextEntity.TABLE_NAME)
data class CurrentIntervalContextEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_DEVICE_ID)
    val deviceId: String,
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    @ColumnInfo(name = COLUMN_LOGGING_TYPE)
    val loggingType: CurrentIntervalContext.LoggingType,
) {
    companion object {
        const val TABLE_NAME = "current_interval_contexts"

        const val COLUMN_ID = "id"
        const val COLUMN_DEVICE_ID = "device_id"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_LOGGING_TYPE = "logging_type"

        private const val DEFAULT_ID = 0L

        /**
         * The serial argument is stored in the device_id column. The entity declares no index or
         * uniqueness on that column, so the table by itself allows several context rows for one
         * device.
         */
        fun create(
            deviceSerial: String,
            intervalId: Long,
            loggingType: CurrentIntervalContext.LoggingType,
        ) = CurrentIntervalContextEntity(
            DEFAULT_ID,
            deviceSerial,
            intervalId,
            loggingType,
        )
    }
}
