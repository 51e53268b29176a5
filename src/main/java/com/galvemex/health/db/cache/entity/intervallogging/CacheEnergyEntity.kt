package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_energy`.
 */
@Entity(tableName = "cache_energy")
internal data class CacheEnergyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_energy_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "normal")
    val normal: Int,
    @ColumnInfo(name = "resting")
    val resting: Int,
    @ColumnInfo(name = "exercise_automatic")
    val exerciseAutomatic: Int,
    @ColumnInfo(name = "exercise_manual")
    val exerciseManual: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
