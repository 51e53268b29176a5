/*
 * Room entity for the step_count table: each row holds low, medium and high activity step values
 * for one log interval, plus the source of the data. Rows are tied to log_interval through a
 * foreign key, so the interval must be inserted first and its generated id passed to create.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.StepCount

@Entity(
    tableName = StepCountEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = LogIntervalEntity::class,
            parentColumns = arrayOf(LogIntervalEntity.COLUMN_ID),
            childColumns = arrayOf(StepCountEntity.COLUMN_INTERVAL_ID),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(StepCountEntity.COLUMN_INTERVAL_ID)
    ]
)
internal data class StepCountEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_ACTIVITY_LOW)
    val lowActivity: Int,
    @ColumnInfo(name = COLUMN_ACTIVITY_MEDIUM)
    val mediumActivity: Int,
    @ColumnInfo(name = COLUMN_ACTIVITY_HIGH)
    val highActivity: Int,
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {
    companion object {

        const val TABLE_NAME = "step_count"
        const val COLUMN_ID = "id"
        const val COLUMN_ACTIVITY_LOW = "low_activity"
        const val COLUMN_ACTIVITY_MEDIUM = "medium_activity"
        const val COLUMN_ACTIVITY_HIGH = "high_activity"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_SOURCE = "source"

        /**
         * The id of zero gets a generated key on insert; intervalId must already exist in
         * log_interval, or the foreign key rejects the row.
         */
        fun create(
            stepCount: StepCount,
            intervalId: Long,
            source: Source
        ) = StepCountEntity(
            id = 0,
            lowActivity = stepCount.lowActivity,
            mediumActivity = stepCount.mediumActivity,
            highActivity = stepCount.highActivity,
            intervalId = intervalId,
            source = source
        )
    }
}
