package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_usage_time`.
 */
@Entity(tableName = "cache_usage_time")
internal data class CacheIntervalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_usage_time_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "boot_cycle_id")
    val bootCycleId: Long,
    @ColumnInfo(name = "start_time")
    val startTime: Int,
    @ColumnInfo(name = "duration")
    val duration: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
