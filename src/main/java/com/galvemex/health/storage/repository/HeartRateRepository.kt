/*
 * Declares storage operations for heart-rate logs. Reads select by request or page through
 * device-synced rows. Writes insert single or batched readings tagged with a device id and a
 * Source. Cleanup removes rows lacking a start time, or every row.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate

internal interface HeartRateRepository {
    // DB selection
    suspend fun getHeartRate(request: HealthDataRequest): HealthLog<HeartRate>

    /**
     * Pages through readings whose Source is DEVICE, starting at offset and returning at most
     * count items.
     */
    suspend fun getDeviceSyncedHeartRate(offset: Int, count: Int): HealthLog<HeartRate>

    // DB insert
    suspend fun saveHeartRate(data: HeartRate, context: DeviceLogItemContext, deviceId: Long, source: Source)

    /**
     * Each item is paired with the device id at the same position in deviceIds.
     */
    suspend fun saveHeartRate(data: HealthLog<HeartRate>, deviceIds: List<Long>, source: Source)

    // DB delete
    suspend fun deleteHeartRateRecordsWithoutStartTime()

    suspend fun containsHeartRateRecordsWithoutStartTime(): Boolean

    suspend fun deleteAll()
}
