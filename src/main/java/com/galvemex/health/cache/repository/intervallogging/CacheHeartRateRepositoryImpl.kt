/*
 * Maps each heart rate to an entity tagged with the data set id and inserts them in one DAO call;
 * an empty list reaches no DAO.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheHeartRateDao
import com.galvemex.health.model.device.HCHeartRate

internal class CacheHeartRateRepositoryImpl(private val dao: CacheHeartRateDao) : CacheHeartRateRepository {
    override suspend fun saveHeartRates(dataSetId: Long, items: List<HCHeartRate>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
