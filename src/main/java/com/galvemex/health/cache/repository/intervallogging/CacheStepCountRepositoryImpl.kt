/*
 * Converts each step count with the data set id and inserts the resulting list in a single DAO
 * call, which is skipped for an empty list.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheStepCountDao
import com.galvemex.health.model.device.HCIntervalLoggingStepCount

internal class CacheStepCountRepositoryImpl(private val dao: CacheStepCountDao) : CacheStepCountRepository {
    override suspend fun saveStepCounts(dataSetId: Long, items: List<HCIntervalLoggingStepCount>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
