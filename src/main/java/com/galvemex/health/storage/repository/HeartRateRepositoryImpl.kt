/*
 * Maps heart-rate repository calls onto HeartRateDao queries and turns entity rows into HeartRate
 * log items. Reads choose a DAO query from the request's time bound and device filter, then wrap
 * the mapped items in a HealthLog. Writes build HeartRateEntity rows and pass them to an
 * insert-or-ignore DAO call.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.HeartRateDao
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.utils.getInstant

internal class HeartRateRepositoryImpl(private val heartRateDao: HeartRateDao) : HeartRateRepository {
    override suspend fun getHeartRate(request: HealthDataRequest): HealthLog<HeartRate> {
        // Four cases: a bounded range with no devices queries by time only; an unbound range with
        // devices queries by device only; an unbound range with no devices reads every row; a
        // bounded range with devices uses both filters.
        val logs = if (request.isUnboundTimeRange || request.devices.isEmpty()) {
            if (!request.isUnboundTimeRange) {
                heartRateDao.getHeartRateRecords(
                    request.start.getInstant(),
                    request.end.getInstant()
                )
            } else if (request.devices.isNotEmpty()) {
                heartRateDao.getHeartRateRecords(request.devices.toList())
            } else {
                heartRateDao.getHeartRateRecords()
            }
        } else {
            heartRateDao.getHeartRateRecords(
                request.start.getInstant(),
                request.end.getInstant(),
                request.devices.toList()
            )
        }

        return HealthLog(logs.map { it.toLogItem() })
    }

    override suspend fun getDeviceSyncedHeartRate(offset: Int, count: Int): HealthLog<HeartRate> {
        // Only rows stored with Source.DEVICE are read, paged by offset and count.
        val logs = heartRateDao.getHeartRateBySource(Source.DEVICE, offset, count)
        return HealthLog(logs.map { it.toLogItem() })
    }

    override suspend fun saveHeartRate(
        data: HeartRate,
        context: DeviceLogItemContext,
        deviceId: Long,
        source: Source
    ) {
        heartRateDao.insertOrIgnoreSuspend(HeartRateEntity.create(data, context, deviceId, source))
    }

    override suspend fun saveHeartRate(data: HealthLog<HeartRate>, deviceIds: List<Long>, source: Source) {
        // deviceIds[index] gives each item the device at the same position, so deviceIds must have
        // at least as many entries as data.items, or an IndexOutOfBoundsException is thrown; extra
        // ids are ignored.
        heartRateDao.insertOrIgnoreSuspend(data.items.mapIndexed { index, it ->
            HeartRateEntity.create(
                it.value,
                it.context,
                deviceIds[index],
                source
            )
        })
    }

    override suspend fun containsHeartRateRecordsWithoutStartTime(): Boolean {
        val number = heartRateDao.getNumberOfRecordsWithoutStartTime()
        // The DAO count is narrowed to Int before the check, so any nonzero count yields true.
        return number.toInt() != 0
    }

    override suspend fun deleteHeartRateRecordsWithoutStartTime() {
        heartRateDao.deleteRecordsWithoutStartTime()
    }

    override suspend fun deleteAll() {
        heartRateDao.deleteAll()
    }
}
