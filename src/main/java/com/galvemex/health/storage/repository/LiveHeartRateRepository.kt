/*
 * Declares internal storage of live heart rate samples, each paired with a device id, saved singly
 * or in batches, read back as a HealthLog per request, and cleared together.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate

internal interface LiveHeartRateRepository {
    suspend fun getLiveHeartRate(request: HealthDataRequest): HealthLog<HeartRate>

    suspend fun saveLiveHeartRate(deviceId: Long, value: TimedHeartRate)

    suspend fun saveLiveHeartRate(heartRateData: List<Pair<Long, TimedHeartRate>>)

    suspend fun deleteAll()
}
