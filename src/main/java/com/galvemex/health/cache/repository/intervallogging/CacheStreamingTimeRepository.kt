/*
 * Stores interval-logged streaming times under the id of the data set they belong to.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime

internal interface CacheStreamingTimeRepository {
    suspend fun saveStreamingTimes(dataSetId: Long, items: List<HCIntervalLoggingStreamingTime>)
}
