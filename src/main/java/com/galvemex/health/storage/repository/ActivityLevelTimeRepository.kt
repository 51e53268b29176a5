/*
 * Defines internal access to activity level time records. Records can be read by request, in paged
 * device-synced slices, or by device and boot cycle, and they are saved or deleted by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.HealthLog

internal interface ActivityLevelTimeRepository {
    suspend fun getActivityTime(request: HealthDataRequest): HealthLog<ActivityLevelTime>

    suspend fun getDeviceSyncedActivityLevelTime(offset: Int, count: Int): HealthLog<ActivityLevelTime>

    /**
     * This getActivityTime overload returns bare items instead of wrapping them in a HealthLog.
     */
    suspend fun getActivityTime(ofDevice: String, bootCycleId: Long, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<ActivityLevelTime>>

    suspend fun saveActivityTime(activityTime: ActivityLevelTime, intervalId: Long, source: Source)

    suspend fun saveActivityTime(activityLevelTime: Map<Long, ActivityLevelTime>, source: Source)

    suspend fun deleteActivityTimeByIntervalIds(intervalIds: List<Long>)
}
