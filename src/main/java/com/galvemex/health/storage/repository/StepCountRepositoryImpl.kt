/*
 * Implements StepCountRepository on top of StepCountDao. Every read maps DAO rows with toLogItem.
 * The request read and the paging read also wrap the result in a HealthLog, while the boot-cycle
 * read returns the bare item list. A save creates one StepCountEntity and passes it to
 * insertOrIgnoreSuspend.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.StepCountDao
import com.galvemex.health.db.entity.StepCountEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.utils.getInstant

internal class StepCountRepositoryImpl(
    private val stepCountDao: StepCountDao,
) : StepCountRepository {
    /**
     * The range flag and the emptiness of devices choose among four DAO queries, and an unbound
     * request with no devices reads every row. Unlike in the heart-rate read, devices is handed to
     * the DAO without converting it to a list.
     */
    override suspend fun getStepCount(request: HealthDataRequest): HealthLog<StepCount> = with(request) {
        if (!isUnboundTimeRange) {
            if (devices.isEmpty()) {
                stepCountDao.getStepCount(start.getInstant(), end.getInstant())
            } else {
                stepCountDao.getStepCount(start.getInstant(), end.getInstant(), devices)
            }
        } else {
            if (devices.isNotEmpty()) {
                stepCountDao.getStepCount(devices)
            } else {
                stepCountDao.getStepCount()
            }
        }
    }.map { it.toLogItem() }
        .let { HealthLog(it) }

    /**
     * Only rows whose source is Source.DEVICE are returned, and offset and count page through
     * them.
     */
    override suspend fun getDeviceSyncedStepCount(offset: Int, count: Int): HealthLog<StepCount> =
        stepCountDao.getStepCountBySource(Source.DEVICE, offset, count)
            .map { it.toLogItem() }
            .let { HealthLog(it) }

    override suspend fun getStepCount(
        bootCycleId: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<StepCount>> =
        stepCountDao.getSepCount(bootCycleId, ofDevice, intervalsToIgnoreIds).map { it.toLogItem() }

    override suspend fun saveStepCount(stepCount: StepCount, intervalId: Long, source: Source) {
        StepCountEntity.create(stepCount, intervalId, source).let { stepCountDao.insertOrIgnoreSuspend(it) }
    }

    override suspend fun deleteStepCountByIntervalIds(intervalIds: List<Long>) {
        stepCountDao.deleteByIntervalIds(intervalIds)
    }
}
