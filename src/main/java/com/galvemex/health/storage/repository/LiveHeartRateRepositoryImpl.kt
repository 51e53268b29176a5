/*
 * Reads and writes live heart-rate records through LiveHeartRateDao. A read picks one of four DAO
 * queries based on whether the request has a bounded time range and any devices. It maps each
 * returned row with toLogItem and wraps the list in a HealthLog. Writes build LiveHeartRateEntity
 * values and pass them to insertOrIgnoreSuspend.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.LiveHeartRateDao
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.utils.getInstant

internal class LiveHeartRateRepositoryImpl(private val liveHeartRateDao: LiveHeartRateDao) :
    LiveHeartRateRepository {
    /**
     * The query is chosen as follows. A bounded range with no devices uses the time-only query,
     * and a bounded range with devices adds the device filter. An unbound range uses the
     * device-only query, or reads every record when devices is empty.
     */
    override suspend fun getLiveHeartRate(request: HealthDataRequest): HealthLog<HeartRate> = run {
        if (!request.isUnboundTimeRange) {
            if (request.devices.isEmpty())
                // The start and end of the request are turned into instants with getInstant before
                // they reach the DAO.
                liveHeartRateDao.getLiveHeartRateRecords(request.start.getInstant(), request.end.getInstant())
            else
                liveHeartRateDao.getLiveHeartRateRecords(
                    request.start.getInstant(),
                    request.end.getInstant(),
                    request.devices.toList()
                )
        } else if (request.devices.isNotEmpty())
            liveHeartRateDao.getLiveHeartRateRecords(request.devices.toList())
        else
            liveHeartRateDao.getLiveHeartRateRecords()
    }.map { it.toLogItem() }
        .let { HealthLog(it) }

    override suspend fun saveLiveHeartRate(deviceId: Long, value: TimedHeartRate) {
        LiveHeartRateEntity.create(
            deviceId,
            value.heartRate,
            value.timestamp
        ).let {
            liveHeartRateDao.insertOrIgnoreSuspend(it)
        }
    }

    /**
     * In the batch form, every pair is turned into an entity first, and then the whole list goes
     * to the DAO in a single call.
     */
    override suspend fun saveLiveHeartRate(heartRateData: List<Pair<Long, TimedHeartRate>>) {
        heartRateData.map { (deviceId, rate) ->
            LiveHeartRateEntity.create(
                deviceId,
                rate.heartRate,
                rate.timestamp
            )
        }.let {
            liveHeartRateDao.insertOrIgnoreSuspend(it)
        }
    }


    override suspend fun deleteAll() {
        liveHeartRateDao.deleteAll()
    }
}
