/*
 * Maps each energy item to an entity tagged with the data set id and inserts the list in one DAO
 * call, which is skipped when the list is empty.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheEnergyDao
import com.galvemex.health.model.device.HCIntervalLoggingEnergy

internal class CacheEnergyRepositoryImpl(private val dao: CacheEnergyDao) : CacheEnergyRepository {
    override suspend fun saveEnergies(dataSetId: Long, items: List<HCIntervalLoggingEnergy>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
