package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.WearingTime

/**
 * Provides access to the usage time.
 */
internal interface UsageTimeRepository {
    /**
     * The device filter and time range come from the request.
     */
    suspend fun getUsageTime(request: HealthDataRequest): HealthLog<WearingTime>

    // jacoco:off
    suspend fun getDeviceSyncedUsageTime(offset: Int, count: Int): HealthLog<WearingTime>

    /**
     * Results are limited to one boot cycle of one device.
     */
    suspend fun getUsageTime(
        ofBootCycleId: Long,
        ofDevice: String,
    ): List<HealthLog.Item<WearingTime>>

    suspend fun saveUsageTime(
        wearingTime: WearingTime,
        context: DeviceLogItemContext,
        deviceId: Long,
        source: Source,
    )

    suspend fun deleteAll()

    /**
     * Deletes usage time for the given boot cycles and device.
     * @param ofBootCycleIds The boot cycles for which usage time should be deleted.
     * @param deviceSerial The device for which usage time should be deleted.
     */
    suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String)

    /**
     * Checks for records with no start time, which the delete method below removes.
     */
    suspend fun containsUsageTimeRecordsWithoutStartTime(): Boolean

    suspend fun deleteUsageTimeRecordsWithoutStartTime()
    // jacoco:on
}
