package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_walking_distance`.
 */
@Entity(tableName = "cache_walking_distance")
internal data class CacheWalkingDistanceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_walking_distance_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "walking_distance")
    val walkingDistance: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
