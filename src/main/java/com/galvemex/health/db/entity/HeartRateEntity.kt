package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HeartRate

@Entity(tableName = HeartRateEntity.TABLE_NAME)
internal data class HeartRateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_BOOT_CYCLE_ID)
    val bootCycleId: Long,

    @ColumnInfo(name = COLUMN_START_TIME)
    val startTime: Int,

    @ColumnInfo(name = COLUMN_DURATION)
    val duration: Int,

    @ColumnInfo(name = COLUMN_HEART_RATE)
    val heartRate: Int,

    @ColumnInfo(name = COLUMN_QUALITY_FACTOR)
    val qualityFactor: Int,

    @ColumnInfo(name = MEASUREMENT_MODE)
    val measurementMode: String,

    @ColumnInfo(name = SEQUENCE_NUMBER)
    val sequenceNumber: Int?,

    @Embedded
    val reconstructedTimeEntity: ReconstructedTimeEntity,

    @ColumnInfo(name = COLUMN_DEVICE_VARIANT_ID)
    val deviceVariationId: Long,

    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {
    companion object {
        private const val DEFAULT_ID = 0L

        const val TABLE_NAME = "heart_rate"

        const val COLUMN_ID = "id"
        /**
         * The column is named device_id even though the property is deviceVariationId; queries
         * must use this constant.
         */
        const val COLUMN_DEVICE_VARIANT_ID = "device_id"
        const val COLUMN_BOOT_CYCLE_ID = "boot_cycle_id"
        const val COLUMN_START_TIME = "start_time"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_HEART_RATE = "heart_rate"
        const val COLUMN_QUALITY_FACTOR = "quality_factor"
        /**
         * These two constants lack the COLUMN_ prefix but name columns of this table like the
         * rest.
         */
        const val MEASUREMENT_MODE = "measurement_mode"
        const val SEQUENCE_NUMBER = "sequence_number"
        const val COLUMN_SOURCE = "source"

        /**
         * Measurement mode is stored as the text of its name property, so reading a row back
         * depends on that name still matching. sequenceNumber is copied as is and may be null.
         * Several arguments are Int values, so their order matters.
         */
        fun create(
            heartRate: HeartRate,
            context: DeviceLogItemContext,
            deviceVariationId: Long,
            source: Source
        ): HeartRateEntity = HeartRateEntity(
            DEFAULT_ID,
            context.interval.bootCycleId,
            context.interval.startTime,
            context.interval.duration,
            heartRate.heartRate,
            heartRate.qualityFactor,
            heartRate.measurementMode.name,
            context.sequenceNumber,
            ReconstructedTimeEntity.create(context.reconstructedTime),
            deviceVariationId,
            source
        )
    }
}
