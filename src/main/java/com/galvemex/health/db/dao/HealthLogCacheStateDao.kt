package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.MetricType
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import java.time.Instant

/**
 * The time ranges for which values of a metric were written, per source device.
 */
@Dao
internal abstract class HealthLogCacheStateDao : BaseDao<HealthLogCacheStateEntity>, ClearableDao {

    /**
     * The states of the metric that overlap the range.
     */
    @Query("SELECT * FROM health_log_cache_state WHERE metric_type = :metricType AND start < :end AND `end` > :start")
    abstract suspend fun getOverlapping(metricType: MetricType, start: Instant, end: Instant): List<HealthLogCacheStateEntity>

    @Query("DELETE FROM health_log_cache_state")
    abstract override suspend fun deleteAll(): Int
}
