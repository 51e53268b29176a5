package com.galvemex.health.db.cache.entity.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_usage_period_exercise_minutes`.
 */
@Entity(tableName = "cache_usage_period_exercise_minutes")
internal data class CacheUsagePeriodExerciseMinutesEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_usage_period_exercise_minutes_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "moderate_manual")
    val moderateManual: Int,
    @ColumnInfo(name = "moderate_automatic")
    val moderateAutomatic: Int,
    @ColumnInfo(name = "vigorous_manual")
    val vigorousManual: Int,
    @ColumnInfo(name = "vigorous_automatic")
    val vigorousAutomatic: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
