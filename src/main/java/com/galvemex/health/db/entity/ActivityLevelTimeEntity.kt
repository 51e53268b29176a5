/*
 * Maps an ActivityLevelTime log into a Room table row, adding the id of the interval it belongs to
 * and the Source it came from. The companion's create is the way in from the model: it copies the
 * seven Int counts into the constructor and passes id 0, so Room's autoGenerate assigns the real
 * key on insert. Annotations and companion share the column-name constants, so each name is
 * declared once.
 */
package com.galvemex.health.db.entity

import androidx.room.PrimaryKey
import androidx.room.Entity
import androidx.room.ColumnInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime

@Entity(tableName = ActivityLevelTimeEntity.TABLE_NAME)
data class ActivityLevelTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    @ColumnInfo(name = COLUMN_ACTIVITY_NO)
    val noActivity: Int,
    @ColumnInfo(name = COLUMN_ACTIVITY_LOW)
    val lowActivity: Int,
    @ColumnInfo(name = COLUMN_ACTIVITY_MEDIUM)
    val mediumActivity: Int,
    @ColumnInfo(name = COLUMN_ACTIVITY_HIGH)
    val highActivity: Int,
    @ColumnInfo(name = COLUMN_OFF_BODY_DETECTION)
    val offBodyDetection: Int,
    @ColumnInfo(name = COLUMN_RECUMBENT_POSITION)
    val recumbentPosition: Int,
    @ColumnInfo(name = COLUMN_UPRIGHT_POSITION)
    val uprightPosition: Int,
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {
    companion object {
        const val TABLE_NAME = "activity_level_time"

        const val COLUMN_ID = "id"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_ACTIVITY_NO = "no_activity"
        const val COLUMN_ACTIVITY_LOW = "low_activity"
        const val COLUMN_ACTIVITY_MEDIUM = "medium_activity"
        const val COLUMN_ACTIVITY_HIGH = "high_activity"
        const val COLUMN_OFF_BODY_DETECTION = "off_body_detection"
        const val COLUMN_RECUMBENT_POSITION = "recumbent_position"
        const val COLUMN_UPRIGHT_POSITION = "upright_position"
        const val COLUMN_SOURCE = "source"

        /**
         * Room treats 0 in an autoGenerate Long key as "not set", so every row made by create gets
         * a fresh generated id.
         */
        private const val DEFAULT_ID = 0L

        /**
         * The counts go in by position, and all seven share the Int type, so the compiler would
         * not catch a swapped pair. Their order must keep matching the constructor: no, low,
         * medium, high, off-body, recumbent, upright. Otherwise, for example, lowActivity would be
         * stored in the medium_activity column.
         */
        fun create(activityLevelTime: ActivityLevelTime, intervalId: Long, source: Source) = ActivityLevelTimeEntity(
            DEFAULT_ID,
            intervalId,
            activityLevelTime.noActivity,
            activityLevelTime.lowActivity,
            activityLevelTime.mediumActivity,
            activityLevelTime.highActivity,
            activityLevelTime.offBodyDetection,
            activityLevelTime.recumbentPosition,
            activityLevelTime.uprightPosition,
            source = source
        )
    }
}
