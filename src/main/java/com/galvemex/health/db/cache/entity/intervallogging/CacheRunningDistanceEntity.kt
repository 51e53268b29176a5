package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_running_distance`.
 */
@Entity(tableName = "cache_running_distance")
internal data class CacheRunningDistanceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_running_distance_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "running_distance")
    val runningDistance: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
