/*
 * Keeps the latest live heart-rate reading per device. The device variation id is the primary key,
 * so each device has at most one row in this table.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.log.HeartRate
import java.time.Instant

@Entity(tableName = LiveHeartRateEntity.TABLE_NAME)
internal data class LiveHeartRateEntity(
    @ColumnInfo(name = COLUMN_HEART_RATE)
    val heartRate: Int,

    @ColumnInfo(name = COLUMN_QUALITY_FACTOR)
    val qualityFactor: Int,

    @PrimaryKey
    @ColumnInfo(name = COLUMN_DEVICE_VARIANT_ID)
    val deviceVariationId: Long,

    @ColumnInfo(name = COLUMN_TIME)
    val time: Instant
) {
    companion object {
        const val TABLE_NAME = "live_heart_rate"

        const val COLUMN_DEVICE_VARIANT_ID = "device_id"
        const val COLUMN_HEART_RATE = "heart_rate"
        const val COLUMN_QUALITY_FACTOR = "quality_factor"
        const val COLUMN_TIME = "time"

        /**
         * Only heart rate and quality factor are kept from the HeartRate, and the reading's time
         * comes from the caller rather than from the reading itself.
         */
        fun create(
            deviceVariationId: Long,
            heartRate: HeartRate,
            time: Instant
        ): LiveHeartRateEntity =
            LiveHeartRateEntity(
                heartRate.heartRate,
                heartRate.qualityFactor,
                deviceVariationId,
                time
            )
    }
}
