/*
 * Converts each ambient time with the data set id and inserts all of them through the DAO in one
 * call; an empty list skips the DAO entirely.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheAmbientTimeDao
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime

internal class CacheAmbientTimeRepositoryImpl(private val dao: CacheAmbientTimeDao) : CacheAmbientTimeRepository {
    override suspend fun saveAmbientTimes(dataSetId: Long, items: List<HCIntervalLoggingAmbientTime>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
