/*
 * Stores interval-logged running distances under the id of the data set they belong to.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance

internal interface CacheRunningDistanceRepository {
    suspend fun saveRunningDistances(dataSetId: Long, items: List<HCIntervalLoggingRunningDistance>)
}
