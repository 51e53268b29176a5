/*
 * Maps one streaming-time log record onto a row of the streaming_time Room table. The companion's
 * create copies the seven per-source counters from a StreamingTime unchanged, ties the row to an
 * interval through intervalId and tags it with its Source. Room assigns the key when the row is
 * inserted.
 */
package com.galvemex.health.db.entity

import androidx.room.PrimaryKey
import androidx.room.Entity
import androidx.room.ColumnInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.StreamingTime

/**
 * Table and column names are kept in companion constants so that SQL strings can reuse them and
 * stay in step with these annotations.
 */
@Entity(tableName = StreamingTimeEntity.TABLE_NAME)
internal data class StreamingTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    @ColumnInfo(name = COLUMN_MEDIA_STREAMER)
    val mediaStreamer: Int,
    @ColumnInfo(name = COLUMN_BT_A2DP)
    val btA2dp: Int,
    @ColumnInfo(name = COLUMN_BT_HFP_PHONE)
    val btHfpPhone: Int,
    @ColumnInfo(name = COLUMN_BT_HFP_VOICE_ASSISTANCE)
    val btHfpVoiceAssistance: Int,
    @ColumnInfo(name = COLUMN_ROGER_SCHOOL)
    val rogerSchool: Int,
    @ColumnInfo(name = COLUMN_ROGER_ADULT)
    val rogerAdult: Int,
    @ColumnInfo(name = COLUMN_AIRSTREAM_MIC)
    val airstreamMic: Int,
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {
    companion object {
        /**
         * With autoGenerate on a Long key, Room treats 0 as not set. Each row built by create
         * therefore gets a fresh id on insert instead of targeting row 0.
         */
        private const val DEFAULT_ID: Long = 0

        const val TABLE_NAME = "streaming_time"

        const val COLUMN_ID = "id"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_MEDIA_STREAMER = "media_streamer"
        const val COLUMN_BT_A2DP = "bt_a2dp"
        const val COLUMN_BT_HFP_PHONE = "bt_hfp_phone"
        const val COLUMN_BT_HFP_VOICE_ASSISTANCE = "bt_hfp_voice_assistance"
        const val COLUMN_ROGER_SCHOOL = "roger_school"
        const val COLUMN_ROGER_ADULT = "roger_adult"
        const val COLUMN_AIRSTREAM_MIC = "airstream_mic"
        const val COLUMN_SOURCE = "source"

        fun create(
            streamingTime: StreamingTime,
            intervalId: Long,
            source: Source
        ): StreamingTimeEntity {
            // Counters are copied one to one with no scaling or checks. For example, a
            // StreamingTime with btA2dp 12 and rogerAdult 0 yields a row whose bt_a2dp column is
            // 12 and roger_adult column is 0.
            return StreamingTimeEntity(
                id = DEFAULT_ID,
                intervalId = intervalId,
                mediaStreamer = streamingTime.mediaStreamer,
                btA2dp = streamingTime.btA2dp,
                btHfpPhone = streamingTime.btHfpPhone,
                btHfpVoiceAssistance = streamingTime.btHfpVoiceAssistance,
                rogerSchool = streamingTime.rogerSchool,
                rogerAdult = streamingTime.rogerAdult,
                airstreamMic = streamingTime.airstreamMic,
                source = source
            )
        }
    }
}
