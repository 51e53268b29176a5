/*
 * Stores interval-logged ambient times under the id of their data set.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime

internal interface CacheAmbientTimeRepository {
    suspend fun saveAmbientTimes(dataSetId: Long, items: List<HCIntervalLoggingAmbientTime>)
}
