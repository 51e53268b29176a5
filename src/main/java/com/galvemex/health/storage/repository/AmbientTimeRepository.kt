/*
 * Defines internal access to ambient time records. It offers raw ambient time by request,
 * device-synced ambient time in pages, and items per device and boot cycle, and it saves or
 * deletes records by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.RawAmbientTime

internal interface AmbientTimeRepository {
    /**
     * Unlike the other reads here, the request-based read returns RawAmbientTime rather than
     * AmbientTime.
     */
    suspend fun getRawAmbientTime(request: HealthDataRequest): HealthLog<RawAmbientTime>

    suspend fun getDeviceSyncedAmbientTime(offset: Int, count: Int): HealthLog<AmbientTime>

    suspend fun getAmbientTime(ofDevice: String, bootCycleId: Long, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<AmbientTime>>

    suspend fun saveAmbientTime(ambientTime: AmbientTime, intervalId: Long, source: Source)

    suspend fun saveAmbientTime(ambientTime: Map<Long, AmbientTime>, source: Source)

    suspend fun deleteAmbientTimeByIntervalIds(intervalIds: List<Long>)
}
