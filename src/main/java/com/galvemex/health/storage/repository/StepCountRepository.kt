/*
 * Declares the storage contract for step counts. Counts can be read three ways: by boot cycle and
 * device, skipping the listed interval ids; by a HealthDataRequest; or as a page of device-synced
 * entries. It also saves a count tied to an interval and source, and deletes by interval ids.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StepCount

internal interface StepCountRepository {
    suspend fun getStepCount(
        bootCycleId: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<StepCount>>

    suspend fun getStepCount(request: HealthDataRequest): HealthLog<StepCount>
    suspend fun getDeviceSyncedStepCount(offset: Int, count: Int): HealthLog<StepCount>

    suspend fun saveStepCount(
        stepCount: StepCount,
        intervalId: Long,
        source: Source,
    )

    suspend fun deleteStepCountByIntervalIds(intervalIds: List<Long>)
}
