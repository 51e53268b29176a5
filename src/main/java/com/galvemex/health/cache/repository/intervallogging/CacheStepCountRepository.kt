/*
 * Stores interval-logged step counts under the id of their data set.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingStepCount

internal interface CacheStepCountRepository {
    suspend fun saveStepCounts(dataSetId: Long, items: List<HCIntervalLoggingStepCount>)
}
