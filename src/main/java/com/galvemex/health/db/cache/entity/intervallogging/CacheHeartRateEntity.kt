package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.device.HCHeartRate

/**
 * A row of `cache_heart_rate`.
 */
@Entity(tableName = "cache_heart_rate")
internal data class CacheHeartRateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_heart_rate_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "boot_cycle_id")
    val bootCycleId: Long,
    @ColumnInfo(name = "start_time")
    val startTime: Int,
    @ColumnInfo(name = "heart_rate")
    val heartRate: Int,
    @ColumnInfo(name = "quality_factor")
    val qualityFactor: Int,
    @ColumnInfo(name = "measurement_mode")
    val measurementMode: HCHeartRate.MeasurementMode,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
