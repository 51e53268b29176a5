/*
 * Serves stored wearing-time records by handing each call to UsageTimeDao. Read methods turn the
 * returned entities into log items with toLogItem. The list-style reads then wrap those items in a
 * HealthLog. Writes build a UsageTimeEntity from the wearing time, context, device id and source
 * before passing it to the DAO.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.UsageTimeDao
import com.galvemex.health.db.entity.UsageTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.getInstant

internal class UsageTimeRepositoryImpl(private val usageTimeDao: UsageTimeDao) : UsageTimeRepository {

    /**
     * Picks one of four DAO queries: an unbounded request skips start and end, and an empty device
     * list drops the device filter; for example, a bounded request for one device uses the
     * three-argument query.
     */
    override suspend fun getUsageTime(request: HealthDataRequest): HealthLog<WearingTime> = when {
        request.isUnboundTimeRange -> when {
            request.devices.isNotEmpty() -> usageTimeDao.getUsageTime(request.devices)
            else -> usageTimeDao.getUsageTime()
        }
        request.devices.isEmpty() -> usageTimeDao.getUsageTime(request.start.getInstant(), request.end.getInstant())
        else -> usageTimeDao.getUsageTime(request.start.getInstant(), request.end.getInstant(), request.devices)
    }.map { it.toLogItem() }
        .let { HealthLog(it) }

    override suspend fun getUsageTime(ofBootCycleId: Long, ofDevice: String): List<HealthLog.Item<WearingTime>> =
        usageTimeDao.getUsageTime(ofBootCycleId, ofDevice).map { it.toLogItem() }

    /**
     * Pages only records whose source is DEVICE, passing offset and count to the DAO unchanged.
     */
    override suspend fun getDeviceSyncedUsageTime(offset: Int, count: Int): HealthLog<WearingTime> =
        usageTimeDao.getUsageTimeBySource(Source.DEVICE, offset, count)
            .map { it.toLogItem() }
            .let { HealthLog(it) }

    override suspend fun saveUsageTime(wearingTime: WearingTime, context: DeviceLogItemContext, deviceId: Long, source: Source) {
        usageTimeDao.insertOrIgnoreSuspend(UsageTimeEntity.create(wearingTime, context, deviceId, source))
    }

    /**
     * Any nonzero count from the DAO gives true; only zero gives false.
     */
    override suspend fun containsUsageTimeRecordsWithoutStartTime(): Boolean =
        usageTimeDao.getNumberOfRecordsWithoutStartTime() != 0

    override suspend fun deleteUsageTimeRecordsWithoutStartTime() {
        usageTimeDao.deleteRecordsWithoutStartTime()
    }

    override suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String) {
        usageTimeDao.deleteByBootCycleIds(ofBootCycleIds, deviceSerial)
    }

    override suspend fun deleteAll() {
        usageTimeDao.deleteAll()
    }

}
