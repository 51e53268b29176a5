package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_step_count`.
 */
@Entity(tableName = "cache_step_count")
internal data class CacheStepCountEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_step_count_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "low_activity")
    val lowActivity: Int,
    @ColumnInfo(name = "medium_activity")
    val mediumActivity: Int,
    @ColumnInfo(name = "high_activity")
    val highActivity: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
