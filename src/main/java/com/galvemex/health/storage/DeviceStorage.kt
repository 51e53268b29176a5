/*
 * Declares suspending persistence for per-device state: fitting time, logged and synced sequence
 * numbers, last sync dates, sync-enabled flags and an initial-analytics skip flag. Devices are
 * keyed by DeviceInfo or by a string, depending on the method.
 */
package com.galvemex.health.storage

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import java.time.Instant
import kotlin.Pair
import kotlinx.coroutines.flow.Flow

interface DeviceStorage {

    suspend fun getDeviceFittingTime(device: DeviceInfo): Instant

    suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant)

    suspend fun saveDevices(devices: Set<DeviceInfo>)

    suspend fun saveDevice(device: DeviceInfo)

    suspend fun saveDevice(with: String)

    suspend fun getLoggedSeqNumbers(device: DeviceInfo): LastSeqNumbers

    suspend fun getSyncedSeqNumbers(device: DeviceInfo): LastSeqNumbers

    suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int)

    /**
     * Synced numbers are saved all at once, keyed by serial string, while logged numbers are saved
     * one category at a time per DeviceInfo.
     */
    suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers)

    suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>>

    /**
     * A non-suspending variant that returns a Flow of the same pairs, for callers that collect
     * rather than read once.
     */
    fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>>

    suspend fun saveSyncDate(device: DeviceInfo, date: Instant)

    suspend fun getPhoneEarState(device: String): Boolean

    suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>>

    /**
     * Returns a map keyed by device string; isInitialAnalyticsSkipped treats a device with no
     * entry as false.
     */
    suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean>

    suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean)

    suspend fun isSyncedBefore(device: String): Boolean

    suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean)

    suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean)

    suspend fun turnOffSyncForAllKnownDevices()

}
