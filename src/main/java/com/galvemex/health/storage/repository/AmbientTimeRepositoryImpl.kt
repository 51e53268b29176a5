/*
 * Reads and writes ambient-time records through AmbientTimeDao and turns each stored row into a
 * log item with toLogItem. Request-based reads go through readAmbientTimeData, which picks one of
 * four DAO queries, and the results are wrapped in a HealthLog. Writes build AmbientTimeEntity
 * rows tagged with an interval id and a Source.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.AmbientTimeDao
import com.galvemex.health.db.entity.AmbientTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.utils.getInstant

internal class AmbientTimeRepositoryImpl(private val ambientTimeDao: AmbientTimeDao) :
    AmbientTimeRepository {

    override suspend fun getRawAmbientTime(request: HealthDataRequest): HealthLog<RawAmbientTime> =
        readAmbientTimeData(request)
            .map { select ->
                select.toLogItem()
            }.let {
                HealthLog(it)
            }

    /**
     * Arguments reach the DAO in the order boot cycle id, device, then interval ids to ignore,
     * which differs from this method's own parameter order.
     */
    override suspend fun getAmbientTime(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>
    ) = ambientTimeDao.getAmbientTime(bootCycleId, ofDevice, intervalsToIgnoreIds).map { select ->
        select.toLogItem()
    }

    /**
     * Only rows recorded with Source.DEVICE are read, windowed by offset and count, and each is
     * mapped before being wrapped in a HealthLog.
     */
    override suspend fun getDeviceSyncedAmbientTime(offset: Int, count: Int): HealthLog<AmbientTime> = ambientTimeDao
        .getAmbientTimeBySource(Source.DEVICE, offset, count)
        .map { it.toLogItem() }.let { HealthLog(it) }

    override suspend fun saveAmbientTime(ambientTime: AmbientTime, intervalId: Long, source: Source) {
        ambientTimeDao.insertOrIgnoreSuspend(AmbientTimeEntity.create(ambientTime, intervalId, source))
    }

    override suspend fun saveAmbientTime(
        ambientTime: Map<Long, AmbientTime>,
        source: Source
    ) {
        // Each map entry becomes one entity keyed by its interval id, and all of them go to the
        // DAO in a single insert-or-ignore call; an empty map passes an empty list.
        ambientTimeDao.insertOrIgnoreSuspend(
            ambientTime.map { (intervalId, ambientTime) ->
                AmbientTimeEntity.create(ambientTime, intervalId, source)
            }
        )
    }

    override suspend fun deleteAmbientTimeByIntervalIds(intervalIds: List<Long>) =
        ambientTimeDao.deleteByIntervalIds(
            intervalIds = intervalIds
        )

    /**
     * An unbound range drops the start/end filter and an empty device list drops the device
     * filter. For example, a bounded request with devices ["L"] uses the query that takes start,
     * end and devices.
     */
    private suspend fun readAmbientTimeData(request: HealthDataRequest) = if (request.isUnboundTimeRange) {
        if (request.devices.isEmpty()) {
            ambientTimeDao.getAmbientTime()
        } else {
            ambientTimeDao.getAmbientTime(request.devices)
        }
    } else {
        if (request.devices.isEmpty()) {
            ambientTimeDao.getAmbientTime(request.start.getInstant(), request.end.getInstant())
        } else {
            ambientTimeDao.getAmbientTime(request.start.getInstant(), request.end.getInstant(), request.devices)
        }
    }
}
