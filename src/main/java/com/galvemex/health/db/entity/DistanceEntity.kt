/*
 * Maps a Distance measurement for one interval into a row of the distance table. create copies the
 * walking and running values unchanged and attaches the caller's interval id and source. A row is
 * tied to its interval only through the interval_id value, since no foreign key is declared here.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Distance

@Entity(tableName = DistanceEntity.TABLE_NAME)
// The entity refers to a table, which stores walking and running distance metrics
internal data class DistanceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    // A parent column
    @ColumnInfo(name = COLUMN_INTERVAL_ID)
    val intervalId: Long,
    // Walking distance
    @ColumnInfo(name = COLUMN_WALKING_DISTANCE)
    val walkingDistance: Int,
    // Running distance
    @ColumnInfo(name = COLUMN_RUNNING_DISTANCE)
    val runningDistance: Int,
    // The source of the data
    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source
) {

    companion object {
        /**
         * Zero tells Room to generate the key on insert, because id is an autoGenerate primary
         * key. Any other value would be written exactly as given and could collide with an
         * existing row.
         */
        private const val DEFAULT_ID = 0L

        const val TABLE_NAME = "distance"
        const val COLUMN_ID = "id"
        const val COLUMN_INTERVAL_ID = "interval_id"
        const val COLUMN_WALKING_DISTANCE = "walking_distance"
        const val COLUMN_RUNNING_DISTANCE = "running_distance"
        const val COLUMN_SOURCE = "source"

        fun create(distance: Distance,
                   intervalId: Long,
                   source: Source): DistanceEntity
            = DistanceEntity(
                id = DEFAULT_ID,
                walkingDistance = distance.walkingDistance,
                runningDistance = distance.runningDistance,
                source = source,
                intervalId = intervalId
        )
    }
}
