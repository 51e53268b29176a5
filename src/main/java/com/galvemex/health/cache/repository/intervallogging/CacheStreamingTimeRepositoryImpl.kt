/*
 * Converts each streaming time with the data set id into an entity and inserts the whole list with
 * one DAO call; an empty list makes no call at all.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheStreamingTimeDao
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime

internal class CacheStreamingTimeRepositoryImpl(private val dao: CacheStreamingTimeDao) : CacheStreamingTimeRepository {
    override suspend fun saveStreamingTimes(dataSetId: Long, items: List<HCIntervalLoggingStreamingTime>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
