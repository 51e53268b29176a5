package com.galvemex.health.db.cache.entity.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_usage_period_double_tap_stats`.
 */
@Entity(tableName = "cache_usage_period_double_tap_stats")
internal data class UsagePeriodDoubleTapStatsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_usage_period_double_tap_stats_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "count")
    val count: Int,
    @ColumnInfo(name = "accumulated_latency")
    val accumulatedLatency: Long,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
