/*
 * Stores one HealthLogCacheState as a Room row keyed by its id, splitting the state's interval
 * into separate start and end columns. Room can store the Instant, MetricType and Source columns
 * only through type converters registered on the database.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.MetricType
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import java.time.Instant

@Entity(tableName = HealthLogCacheStateEntity.TABLE_NAME)
internal data class HealthLogCacheStateEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,

    @ColumnInfo(name = COLUMN_START)
    val start: Instant,

    @ColumnInfo(name = COLUMN_END)
    val end: Instant,

    @ColumnInfo(name = COLUMN_METRIC_TYPE)
    val metricType: MetricType,

    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source,

    @ColumnInfo(name = COLUMN_DEVICE_SERIAL)
    val deviceSerial: String
) {
    companion object {
        const val TABLE_NAME = "health_log_cache_state"

        const val COLUMN_ID = "id"
        const val COLUMN_START = "start"
        const val COLUMN_END = "end"
        const val COLUMN_METRIC_TYPE = "metric_type"
        const val COLUMN_SOURCE = "source"
        /**
         * The property is deviceSerial but the column is named device_id, so raw SQL must use this
         * constant rather than the property name.
         */
        const val COLUMN_DEVICE_SERIAL = "device_id"

        /**
         * Arguments are positional, and start and end share a type, so reordering constructor
         * parameters without updating this call silently swaps them.
         */
        fun create(healthLogCacheState: HealthLogCacheState): HealthLogCacheStateEntity =
            HealthLogCacheStateEntity(
                healthLogCacheState.id,
                healthLogCacheState.interval.start,
                healthLogCacheState.interval.end,
                healthLogCacheState.type,
                healthLogCacheState.source,
                healthLogCacheState.deviceSerial
            )
    }
}
