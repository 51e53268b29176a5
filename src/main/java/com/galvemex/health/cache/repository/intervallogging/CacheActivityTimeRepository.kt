/*
 * Stores interval-logged activity times under the data set they were read in.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingActivityTime

internal interface CacheActivityTimeRepository {
    suspend fun saveActivityTimes(dataSetId: Long, items: List<HCIntervalLoggingActivityTime>)
}
