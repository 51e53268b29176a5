package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_activity_time`.
 */
@Entity(tableName = "cache_activity_time")
internal data class CacheActivityTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_activity_time_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "no_activity")
    val noActivity: Int,
    @ColumnInfo(name = "low_activity")
    val lowActivity: Int,
    @ColumnInfo(name = "medium_activity")
    val mediumActivity: Int,
    @ColumnInfo(name = "high_activity")
    val highActivity: Int,
    @ColumnInfo(name = "off_body_detection")
    val offBodyDetection: Int,
    @ColumnInfo(name = "recumbent_position")
    val recumbentPosition: Int,
    @ColumnInfo(name = "upright_position")
    val uprightPosition: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
