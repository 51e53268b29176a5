/*
 * Converts each walking distance with the data set id into an entity and inserts the whole list
 * with one DAO call; an empty list makes no call at all.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.intervallogging.CacheWalkingDistanceDao
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance

internal class CacheWalkingDistanceRepositoryImpl(private val dao: CacheWalkingDistanceDao) : CacheWalkingDistanceRepository {
    override suspend fun saveWalkingDistances(dataSetId: Long, items: List<HCIntervalLoggingWalkingDistance>) {
        if (items.isNotEmpty()) dao.insertSuspend(items.map { it.toEntity(dataSetId) })
    }
}
