/*
 * Converts each running distance with the data set id into an entity and inserts the whole list
 * with one DAO call; an empty list makes no call at all.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheRunningDistanceDao
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance

internal class CacheRunningDistanceRepositoryImpl(private val dao: CacheRunningDistanceDao) : CacheRunningDistanceRepository {
    override suspend fun saveRunningDistances(dataSetId: Long, items: List<HCIntervalLoggingRunningDistance>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
