/*
 * Declares internal storage of health log cache states, added singly, queried by metric type and
 * interval, and deleted all together.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.MetricType
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.utils.datetime.Interval

internal interface HealthLogCacheStateRepository {
    suspend fun addHealthLogCacheState(state: HealthLogCacheState)

    suspend fun getHealthLogCacheStates(metricType: MetricType, interval: Interval): List<HealthLogCacheState>

    suspend fun deleteAll()
}
