/*
 * Stores heart rate samples under the id of their data set.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCHeartRate

internal interface CacheHeartRateRepository {
    suspend fun saveHeartRates(dataSetId: Long, items: List<HCHeartRate>)
}
