/*
 * Converts between HealthLogCacheState and its entity, passing each call straight to
 * HealthLogCacheStateDao.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.MetricType
import com.galvemex.health.db.dao.HealthLogCacheStateDao
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.utils.datetime.Interval

internal class HealthLogCacheStateRepositoryImpl(
    private val healthLogCacheStateDao: HealthLogCacheStateDao,
) : HealthLogCacheStateRepository {

    override suspend fun addHealthLogCacheState(state: HealthLogCacheState) {
        // Goes through insertOrUpdateSuspend rather than a plain insert, so collision handling is
        // left to the DAO.
        healthLogCacheStateDao.insertOrUpdateSuspend(HealthLogCacheStateEntity.create(state))
    }

    /**
     * Only rows the DAO reports as overlapping the interval come back, each rebuilt with an
     * Interval made from the row's start and end.
     */
    override suspend fun getHealthLogCacheStates(metricType: MetricType, interval: Interval): List<HealthLogCacheState> =
        healthLogCacheStateDao.getOverlapping(metricType, interval.start, interval.end).map {
            HealthLogCacheState(it.id, Interval.of(it.start, it.end), it.metricType, it.source, it.deviceSerial)
        }

    override suspend fun deleteAll() {
        healthLogCacheStateDao.deleteAll()
    }
}
