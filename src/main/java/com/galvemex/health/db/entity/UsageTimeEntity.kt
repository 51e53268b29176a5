/*
 * Turns one wearing-time log item into a row of the usage_time Room table. create reads the boot
 * cycle, start offset and sequence number from the DeviceLogItemContext and the duration from
 * WearingTime. It converts the reconstructed time through ReconstructedTimeEntity.create, and
 * because of @Embedded, Room flattens that entity's columns into this same table.
 */
package com.galvemex.health.db.entity

import androidx.room.Embedded
import androidx.room.PrimaryKey
import androidx.room.Entity
import androidx.room.ColumnInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.WearingTime

@Entity(tableName = UsageTimeEntity.TABLE_NAME)
internal data class UsageTimeEntity(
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
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {
    companion object {
        /**
         * Zero leaves the autoGenerate key unset, so Room assigns a new id on insert.
         */
        private const val DEFAULT_ID: Long = 0

        const val TABLE_NAME = "usage_time"

        const val COLUMN_ID = "id"
        const val COLUMN_BOOT_CYCLE_ID = "boot_cycle_id"
        const val COLUMN_TIME_SINCE_BOOT = "time_since_boot"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_SEQ_NUMBER = "seq_number"
        const val COLUMN_DEVICE_VARIANT_ID = "device_id"
        const val COLUMN_SOURCE = "source"

        fun create(
            wearingTime: WearingTime,
            context: DeviceLogItemContext,
            deviceVariationId: Long,
            source: Source
        ): UsageTimeEntity {
            // timeSinceBoot comes from the interval's startTime, not from the wearing record, so
            // items in the same interval share it. For example, an interval starting at 300 with a
            // wearing time of 45 stores 300 and 45. sequenceNumber stays null when the context has
            // none.
            return UsageTimeEntity(
                id = DEFAULT_ID,
                bootCycleId = context.interval.bootCycleId,
                timeSinceBoot = context.interval.startTime,
                duration = wearingTime.time,
                sequenceNumber = context.sequenceNumber,
                reconstructedTime = ReconstructedTimeEntity.create(context.reconstructedTime),
                deviceVariationId = deviceVariationId,
                source = source
            )
        }
    }
}
