/*
 * Room entity for the log_interval table: each row holds one device log interval, with its boot
 * cycle, start offset since boot, duration and optional sequence number. The reconstructed
 * wall-clock time is embedded, so its time_start, time_end and time_accuracy columns live in this
 * same table. Rows are built through create, which copies fields from an interval and its
 * reconstructed time.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ReconstructedTime

@Entity(
    tableName = LogIntervalEntity.TABLE_NAME
)
internal data class LogIntervalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_BOOT_CYCLE_ID)
    val bootCycleId: Long,
    @ColumnInfo(name = COLUMN_TIME_SINCE_BOOT)
    val timeSinceBoot: Int,
    @ColumnInfo(name = COLUMN_DURATION)
    val duration: Int,
    @ColumnInfo(name = COLUMN_SEQ_NUMBER)
    val sequenceNumber: Int?,
    @Embedded
    val reconstructedTime: ReconstructedTimeEntity,
    @ColumnInfo(name = COLUMN_DEVICE_VARIANT_ID)
    val deviceVariationId: Long,
) {
    companion object {

        private const val DEFAULT_ID: Long = 0

        const val TABLE_NAME = "log_interval"
        const val COLUMN_ID = "id"
        const val COLUMN_BOOT_CYCLE_ID = "boot_cycle_id"
        const val COLUMN_TIME_SINCE_BOOT = "time_since_boot"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_SEQ_NUMBER = "seq_number"
        /**
         * Stored as device_id although the property is deviceVariationId.
         */
        const val COLUMN_DEVICE_VARIANT_ID = "device_id"


        /**
         * Passing a real intervalId targets an existing row; interval.startTime becomes
         * timeSinceBoot and deviceId fills deviceVariationId.
         */
        fun create(
            intervalId: Long = DEFAULT_ID,
            reconstructedTime: ReconstructedTime,
            interval: DeviceLogItemContext.Interval,
            sequenceNumber: Int?,
            deviceId: Long
        ) = LogIntervalEntity(
            id = intervalId,
            bootCycleId = interval.bootCycleId,
            timeSinceBoot = interval.startTime,
            duration = interval.duration,
            sequenceNumber = sequenceNumber,
            reconstructedTime = ReconstructedTimeEntity.create(reconstructedTime),
            deviceVariationId = deviceId
        )
    }
}
