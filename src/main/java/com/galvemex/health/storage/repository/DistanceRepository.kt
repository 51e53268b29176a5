/*
 * Declares the suspend read, save and delete operations for distance log entries, each tied to an
 * interval id. Reads take a request, a page of device-synced rows, or a boot cycle and device with
 * intervals to skip; saves take one value or a map from interval id to value.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog

interface DistanceRepository {

    suspend fun getDistance(
        request: HealthDataRequest,
    ): HealthLog<Distance>

    suspend fun getDeviceSyncedDistance(
        offset: Int,
        count: Int,
    ): HealthLog<Distance>

    suspend fun getDistance(
        bootCycleId: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<Distance>>

    suspend fun saveDistance(
        distance: Distance,
        intervalId: Long,
        source: Source,
    )

    suspend fun saveDistance(
        distance: Map<Long, Distance>,
        source: Source,
    )

    suspend fun deleteDistanceByIntervalIds(
        intervalIds: List<Long>,
    )
}
