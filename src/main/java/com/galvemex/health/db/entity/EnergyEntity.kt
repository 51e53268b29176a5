/*
 * Maps an Energy reading for one interval into a row of the energy table. The row holds normal and
 * resting energy plus automatic and manual exercise minutes, tagged with a source. create fills
 * the key with DEFAULT_ID and copies each value without scaling or checks.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy

@Entity(tableName = EnergyEntity.TABLE_NAME)
internal data class EnergyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    // A parent column
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    // Energy
    @ColumnInfo(name = COLUMN_NORMAL)
    val normal: Int,
    @ColumnInfo(name = COLUMN_RESTING)
    val resting: Int,
    // Exercise Minutes
    @ColumnInfo(name = COLUMN_EM_AUTOMATIC)
    val exerciseMinutesAutomatic: Int,
    @ColumnInfo(name = COLUMN_EM_MANUAL)
    val exerciseMinutesManual: Int,
    // A source of the data
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {

    companion object {
        /**
         * Zero leaves the autoGenerate key for Room to assign on insert, so each create call
         * produces a new row rather than replacing one.
         */
        private const val DEFAULT_ID = 0L

        const val TABLE_NAME = "energy"
        const val COLUMN_ID = "id"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_NORMAL = "normal"
        const val COLUMN_RESTING = "resting"
        const val COLUMN_EM_AUTOMATIC = "exercise_minutes_automatic"
        const val COLUMN_EM_MANUAL = "exercise_minutes_manual"
        const val COLUMN_SOURCE = "source"

        /**
         * Model field names differ from the columns here: exerciseAutomatic and exerciseManual
         * land in the exercise_minutes columns. Zero or negative values pass through as they are.
         */
        fun create(energy: Energy,
                   intervalId: Long,
                   source: Source): EnergyEntity
            = EnergyEntity(
            id = DEFAULT_ID,
            intervalId = intervalId,
            normal = energy.normal,
            resting = energy.resting,
            exerciseMinutesAutomatic = energy.exerciseAutomatic,
            exerciseMinutesManual = energy.exerciseManual,
            source = source
        )
    }
}
