/*
 * Converts each interval time with the data set id and inserts the list through the DAO in one
 * call; nothing is inserted for an empty list.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheIntervalDao
import com.galvemex.health.model.device.HCIntervalLoggingTime

internal class CacheIntervalRepositoryImpl(private val dao: CacheIntervalDao) : CacheIntervalRepository {
    override suspend fun saveIntervals(dataSetId: Long, items: List<HCIntervalLoggingTime>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
