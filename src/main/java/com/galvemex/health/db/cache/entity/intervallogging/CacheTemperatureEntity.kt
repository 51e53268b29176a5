package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_temperature`.
 */
@Entity(tableName = "cache_temperature")
internal data class CacheTemperatureEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_temperature_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "temperature_bte")
    val temperatureBte: Int,
    @ColumnInfo(name = "temperature_ite")
    val temperatureIte: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
