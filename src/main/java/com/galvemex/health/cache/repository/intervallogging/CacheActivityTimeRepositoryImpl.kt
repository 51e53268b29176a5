/*
 * Converts each activity time with its data set id and hands the whole list to the DAO in one
 * insert; an empty list makes no DAO call.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheActivityTimeDao
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime

internal class CacheActivityTimeRepositoryImpl(private val dao: CacheActivityTimeDao) : CacheActivityTimeRepository {
    override suspend fun saveActivityTimes(dataSetId: Long, items: List<HCIntervalLoggingActivityTime>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
