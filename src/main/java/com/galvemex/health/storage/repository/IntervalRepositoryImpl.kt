/*
 * Backs IntervalRepository with LogIntervalDao. It builds LogIntervalEntity rows for inserts and
 * updates, and passes lookups and deletes straight to the DAO. saveInterval returns the DAO
 * insert's result, and updateInterval writes a row with the given id whose fields come from the
 * receiver context.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.LogIntervalDao
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ReconstructedTime

internal class IntervalRepositoryImpl(private val intervalDao: LogIntervalDao) :
    IntervalRepository {
    // DB select
    override suspend fun getIntervalId(interval: DeviceLogItemContext.Interval): Long? {
        // Matches on bootCycleId, startTime and duration together; gives null when no stored row
        // matches.
        return intervalDao.getIntervalId(interval.bootCycleId, interval.startTime, interval.duration)
    }

    // DB insert
    override suspend fun saveInterval(
        interval: DeviceLogItemContext.Interval,
        reconstructedTime: ReconstructedTime,
        sequenceNumber: Int?,
        deviceId: Long
    ): Long {
        // The row is insert-or-ignore, and the DAO's Long result is returned unchanged.
        return intervalDao.insertOrIgnoreSuspend(
            LogIntervalEntity.create(
                reconstructedTime = reconstructedTime,
                interval = interval,
                sequenceNumber = sequenceNumber,
                deviceId = deviceId
            )
        )
    }

    /**
     * The receiver's reconstructedTime, interval and sequenceNumber fill the entity, and id picks
     * the row to overwrite. The Int result of updateSuspend is returned unchanged.
     */
    override suspend fun DeviceLogItemContext.updateInterval(id: Long, deviceId: Long): Int {
        return intervalDao.updateSuspend(
            LogIntervalEntity.create(
                intervalId = id,
                reconstructedTime = reconstructedTime,
                interval = interval,
                sequenceNumber = sequenceNumber,
                deviceId = deviceId
            )
        )
    }

    override suspend fun deleteIntervalRecordsWithoutStartTime() {
        intervalDao.deleteRecordsWithoutStartTime()
    }

    override suspend fun containsIntervalRecordsWithoutStartTime(): Boolean {
        val number = intervalDao.getNumberOfRecordsWithoutStartTime()
        // A nonzero count yields true; zero yields false.
        return number.toInt() != 0
    }

    override suspend fun deleteAll() {
        intervalDao.deleteAll()
    }

    override suspend fun deleteIntervalsWithNullSeqNumber(serialNumber: String) {
        // Only intervals tied to this serial number are affected.
        intervalDao.deleteNullSeqNumberBySerialNumber(serialNumber)
    }

    override suspend fun deleteIntervals(intervalIds: List<Long>) {

        intervalDao.deleteRecords(intervalIds)

    }
}
