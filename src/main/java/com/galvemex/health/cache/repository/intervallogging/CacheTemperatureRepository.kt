/*
 * Stores temperature samples under the id of their data set.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCTemperature

internal interface CacheTemperatureRepository {
    suspend fun saveTemperatures(dataSetId: Long, items: List<HCTemperature>)
}
