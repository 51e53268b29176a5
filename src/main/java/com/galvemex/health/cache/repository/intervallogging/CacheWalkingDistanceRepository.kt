/*
 * Stores interval-logged walking distances under the id of the data set they belong to.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance

internal interface CacheWalkingDistanceRepository {
    suspend fun saveWalkingDistances(dataSetId: Long, items: List<HCIntervalLoggingWalkingDistance>)
}
