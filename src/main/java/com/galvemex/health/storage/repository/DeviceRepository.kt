/*
 * Declares the storage contract for per-device state: numeric ids, sync-enabled flags, last sync
 * dates, fitting time, analytics skip flags, and two sets of sequence numbers, one logged and one
 * synced. Depending on the method, a device is identified either by a DeviceInfo or by a String.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import java.time.Instant
import kotlinx.coroutines.flow.Flow

internal interface DeviceRepository {
    suspend fun lookupDeviceId(device: DeviceInfo, shouldBeEnabledForSync: Boolean): Long

    suspend fun saveSyncDate(device: DeviceInfo, syncDate: Instant)

    suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean)
    suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean)

    suspend fun getPhoneEarDevices(): List<DeviceInfo>

    suspend fun getPhoneEarState(device: String): Boolean

    suspend fun isSyncedBefore(device: String): Boolean

    suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>>

    /**
     * Gives the same pairs as getDevicesLastSyncDate, but as a Flow of lists that a collector can
     * observe over time instead of reading once.
     */
    fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>>

    suspend fun updateFittingTimeAndResetSeqNum(
        device: DeviceInfo,
        fittingTime: Instant
    )

    suspend fun getDeviceFittingTime(device: DeviceInfo): Instant

    suspend fun saveDevice(with: String)
    suspend fun saveDevices(devices: Set<DeviceInfo>, shouldBeEnabledForSync: Boolean)
    suspend fun setSyncDisabledForAllDevices()
    suspend fun clearCachedDevices()

    suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>>
    suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean>
    suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean)

    /**
     * Logged numbers are read as one LastSeqNumbers but written one counter at a time, with
     * interval, usage, charging and heart rate each saved through its own method.
     */
    suspend fun getLoggedSeqNumbers(device: DeviceInfo): LastSeqNumbers
    suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int)
    suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int)
    suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int)
    suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int)

    /**
     * Synced numbers, in contrast, are written as a whole LastSeqNumbers for a serial string.
     */
    suspend fun getSyncedSeqNumbers(device: DeviceInfo): LastSeqNumbers
    suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers)
}
