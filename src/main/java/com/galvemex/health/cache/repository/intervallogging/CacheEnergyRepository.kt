/*
 * Stores interval-logged energy values under the id of their data set.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.device.HCIntervalLoggingEnergy

internal interface CacheEnergyRepository {
    suspend fun saveEnergies(dataSetId: Long, items: List<HCIntervalLoggingEnergy>)
}
