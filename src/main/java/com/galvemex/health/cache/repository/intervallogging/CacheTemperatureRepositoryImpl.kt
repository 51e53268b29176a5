/*
 * Maps each temperature to an entity tagged with the data set id and inserts them in one DAO call;
 * an empty list reaches no DAO.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheTemperatureDao
import com.galvemex.health.model.device.HCTemperature

internal class CacheTemperatureRepositoryImpl(private val dao: CacheTemperatureDao) : CacheTemperatureRepository {
    override suspend fun saveTemperatures(dataSetId: Long, items: List<HCTemperature>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
