/*
 * Implements ActivityLevelTimeRepository on top of ActivityLevelTimeDao, with each method making
 * one DAO call. Reads map every returned entity through toLogItem, and every read except the
 * boot-cycle query wraps the list in a HealthLog. Writes build ActivityLevelTimeEntity objects
 * with create and pass them to insertOrIgnoreSuspend.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.ActivityLevelTimeDao
import com.galvemex.health.db.entity.ActivityLevelTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.getInstant

internal class ActivityLevelTimeRepositoryImpl(
    private val activityLevelTimeDao: ActivityLevelTimeDao
) : ActivityLevelTimeRepository {

    /**
     * Picks one of four DAO queries from two checks: whether the time range is bounded, and
     * whether any devices are listed. For example, a bounded start and end with an empty device
     * list uses the range-only query. An unbounded range with two devices uses the device-only
     * query, and an unbounded range with no devices uses the argument-less query.
     */
    override suspend fun getActivityTime(request: HealthDataRequest): HealthLog<ActivityLevelTime> {
        return HealthLog(
            if (!request.isUnboundTimeRange) {
                if (request.devices.isEmpty()) {
                    activityLevelTimeDao.getActivityTime(request.start.getInstant(), request.end.getInstant())
                } else {
                    activityLevelTimeDao.getActivityTime(
                        request.start.getInstant(), request.end.getInstant(), request.devices
                    )
                }
            } else {
                if (request.devices.isNotEmpty()) {
                    activityLevelTimeDao.getActivityTime(request.devices)
                } else {
                    activityLevelTimeDao.getActivityTime()
                }
            }.map { it.toLogItem() }
        )
    }

    /**
     * Only rows whose source is Source.DEVICE are requested, with offset and count passed
     * unchanged to the DAO for paging.
     */
    override suspend fun getDeviceSyncedActivityLevelTime(offset: Int, count: Int): HealthLog<ActivityLevelTime> {
        return HealthLog(
            activityLevelTimeDao.getActivityTimeBySource(Source.DEVICE, offset, count)
                .map { it.toLogItem() }
        )
    }

    override suspend fun getActivityTime(
        ofDevice: String, bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<ActivityLevelTime>> = activityLevelTimeDao
        .getActivityTime(bootCycleId, ofDevice, intervalsToIgnoreIds)
        .map { it.toLogItem() }

    override suspend fun saveActivityTime(activityTime: ActivityLevelTime, intervalId: Long, source: Source) {
        activityLevelTimeDao.insertOrIgnoreSuspend(
            ActivityLevelTimeEntity.create(
                activityTime,
                intervalId,
                source
            )
        )
    }

    /**
     * Each map entry becomes one entity, with its key used as the interval id. The whole list goes
     * to the DAO in a single call, so an empty map sends an empty list.
     */
    override suspend fun saveActivityTime(activityLevelTime: Map<Long, ActivityLevelTime>, source: Source) {
        activityLevelTimeDao.insertOrIgnoreSuspend(
            activityLevelTime.map { (intervalId, activityTime) ->
                ActivityLevelTimeEntity.create(
                    activityTime,
                    intervalId,
                    source
                )
            }
        )
    }

    override suspend fun deleteActivityTimeByIntervalIds(intervalIds: List<Long>) {
        activityLevelTimeDao.deleteByIntervalIds(intervalIds)
    }
}
