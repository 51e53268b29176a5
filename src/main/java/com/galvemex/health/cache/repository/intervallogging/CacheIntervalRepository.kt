/*
 * Stores logged interval times under the id of their data set.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingTime

internal interface CacheIntervalRepository {
    suspend fun saveIntervals(dataSetId: Long, items: List<HCIntervalLoggingTime>)
}
