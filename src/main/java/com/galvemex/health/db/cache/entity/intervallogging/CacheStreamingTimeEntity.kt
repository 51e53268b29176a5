package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_streaming_time`.
 */
@Entity(tableName = "cache_streaming_time")
internal data class CacheStreamingTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_streaming_time_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "media_streamer")
    val mediaStreamer: Int,
    @ColumnInfo(name = "bt_a2dp")
    val btA2dp: Int,
    @ColumnInfo(name = "bt_hfp_phone")
    val btHfpPhone: Int,
    @ColumnInfo(name = "bt_hfp_voice_assistance")
    val btHfpVoiceAssistance: Int,
    @ColumnInfo(name = "roger_school")
    val rogerSchool: Int,
    @ColumnInfo(name = "roger_adult")
    val rogerAdult: Int,
    @ColumnInfo(name = "airstream_mic")
    val airstreamMic: Int,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
