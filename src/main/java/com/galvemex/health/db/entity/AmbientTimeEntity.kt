/*
 * Maps an AmbientTime log into a Room row, adding the interval id and the Source it came from. The
 * companion's create copies the eight Int sound-environment fields, and its id of 0 lets Room
 * assign the key on insert. The annotations use the companion's column constants, so the table
 * schema and the code share one set of names.
 */
package com.galvemex.health.db.entity

import androidx.room.PrimaryKey
import androidx.room.Entity
import androidx.room.ColumnInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.AmbientTime

@Entity(tableName = AmbientTimeEntity.TABLE_NAME)
data class AmbientTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    @ColumnInfo(name = COLUMN_SPEECH_IN_QUIET)
    val speechInQuiet: Int,
    @ColumnInfo(name = COLUMN_QUIET)
    val quiet: Int,
    @ColumnInfo(name = COLUMN_SPEECH_IN_NOISE)
    val speechInNoise: Int,
    @ColumnInfo(name = COLUMN_NOISE)
    val noise: Int,
    @ColumnInfo(name = COLUMN_REVERBERANT_SPEECH)
    val reverberantSpeech: Int,
    @ColumnInfo(name = COLUMN_IN_CAR)
    val inCar: Int,
    @ColumnInfo(name = COLUMN_MUSIC)
    val music: Int,
    @ColumnInfo(name = COLUMN_INPUT_LEVEL)
    val inputLevel: Int,
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {
    companion object {
        const val TABLE_NAME = "ambient_time"

        const val COLUMN_ID = "id"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_SPEECH_IN_QUIET = "speech_in_quiet"
        const val COLUMN_QUIET = "quiet"
        const val COLUMN_SPEECH_IN_NOISE = "speech_in_noise"
        const val COLUMN_NOISE = "noise"
        const val COLUMN_REVERBERANT_SPEECH = "reverberant_speech"
        const val COLUMN_IN_CAR = "in_car"
        const val COLUMN_MUSIC = "music"
        const val COLUMN_INPUT_LEVEL = "input_level"
        const val COLUMN_SOURCE = "source"

        /**
         * A value of 0 in the autoGenerate key tells Room to generate the id, so rows built by
         * create never collide on a caller-chosen key.
         */
        private const val DEFAULT_ID = 0L

        /**
         * Every ambient field is passed by name, so changing the order of the constructor
         * parameters cannot send a value to the wrong column. Only the id and intervalId are
         * positional, and they must stay first and second.
         */
        fun create(ambientTime: AmbientTime, intervalId: Long, source: Source) = AmbientTimeEntity(
            DEFAULT_ID,
            intervalId,
            speechInQuiet = ambientTime.speechInQuiet,
            quiet = ambientTime.quiet,
            speechInNoise = ambientTime.speechInNoise,
            noise = ambientTime.noise,
            reverberantSpeech = ambientTime.reverberantSpeech,
            inCar = ambientTime.inCar,
            music = ambientTime.music,
            inputLevel = ambientTime.inputLevel,
            source = source
        )
    }
}
