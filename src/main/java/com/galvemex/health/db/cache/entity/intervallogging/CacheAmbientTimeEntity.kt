package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_ambient_time`.
 */
@Entity(tableName = "cache_ambient_time")
internal data class CacheAmbientTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_ambient_time_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "speech_in_quiet")
    val speechInQuiet: Int,
    @ColumnInfo(name = "quiet")
    val quiet: Int,
    @ColumnInfo(name = "speech_in_noise")
    val speechInNoise: Int,
    @ColumnInfo(name = "noise")
    val noise: Int,
    @ColumnInfo(name = "reverberant_speech")
    val reverberantSpeech: Int,
    @ColumnInfo(name = "in_car")
    val inCar: Int,
    @ColumnInfo(name = "music")
    val music: Int,
    @ColumnInfo(name = "input_level")
    val inputLevel: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
