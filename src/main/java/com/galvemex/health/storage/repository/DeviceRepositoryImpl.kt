/*
 * Resolves devices to database variation ids and keeps per-device sync bookkeeping through two
 * DAOs. A variation id is found by serial number, side and phone-ear flag; when none exists, a
 * device row and a variation row are inserted. Resolved ids go into an in-memory map so later
 * lookups of an equal DeviceInfo skip the database. lookupDeviceId and saveDevices fill that map,
 * and only clearCachedDevices empties it. The remaining methods pass serial numbers to DeviceDao
 * for sequence numbers, sync dates and flags, reshaping rows into pairs or maps.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.DeviceDao
import com.galvemex.health.db.dao.DeviceVariationDao
import com.galvemex.health.db.entity.DeviceEntity
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.db.mappers.mapToLastSeqNumbers
import com.galvemex.health.db.mappers.toDeviceInfo
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DeviceRepositoryImpl(
    private val deviceDao: DeviceDao,
    private val deviceVariationDao: DeviceVariationDao,
    private val transactionExecutor: TransactionExecutor,
) : DeviceRepository {
    // In-memory cache of resolved device variation ids
    private val deviceMap: MutableMap<DeviceInfo, Long> = LinkedHashMap()

    /**
     * Returns a fresh copy on each read, so callers cannot change the cache, and later cache
     * writes do not appear in a copy already taken.
     */
    val deviceCache: Map<DeviceInfo, Long>
        get() = deviceMap.toMap()

    override suspend fun lookupDeviceId(
        device: DeviceInfo,
        shouldBeEnabledForSync: Boolean,
    ): Long = transactionExecutor.executeSuspend {
        // The cache check runs inside the transaction block. On a miss, getOrCreateDeviceId
        // queries or inserts the rows and records the id in deviceMap.
        deviceMap[device] ?: getOrCreateDeviceId(device, shouldBeEnabledForSync)
    }

    override suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>> =
        deviceDao.getDevicesWithLastSyncDate(devices).map { it.device to it.syncDate }

    override fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>> =
        deviceDao.getDevicesWithLastSyncDateFlowDistinct(devices)
            .map { list -> list.map { it.device to it.syncDate } }

    override suspend fun getSyncedSeqNumbers(device: DeviceInfo): LastSeqNumbers =
        deviceDao.getSyncedSeqNumbers(device.serialNumber).mapToLastSeqNumbers()

    override suspend fun getLoggedSeqNumbers(device: DeviceInfo): LastSeqNumbers =
        deviceDao.getLoggedSeqNumbers(device.serialNumber).mapToLastSeqNumbers()

    override suspend fun saveSyncedSeqNo(
        serial: String,
        seqNumbers: LastSeqNumbers,
    ) {
        // The serial is passed as the DAO's deviceId. loggingLastSeqNumber is stored as the
        // interval sequence number.
        deviceDao.saveSyncedSeqNo(
            deviceId = serial,
            chargingSeqNo = seqNumbers.chargingLastSeqNumber,
            usageSeqNo = seqNumbers.usageLastSeqNumber,
            intervalSeqNo = seqNumbers.loggingLastSeqNumber,
            heartRateSeqNo = seqNumbers.heartRateLastSeqNumber,
        )
    }

    override suspend fun saveLoggedUsageSeqNo(
        device: DeviceInfo,
        number: Int,
    ) {
        deviceDao.saveLoggedUsageSeqNo(device.serialNumber, number)
    }

    override suspend fun saveLoggedChargingSeqNo(
        device: DeviceInfo,
        number: Int,
    ) {
        deviceDao.saveLoggedChargingSeqNo(device.serialNumber, number)
    }

    override suspend fun saveLoggedIntervalSeqNo(
        device: DeviceInfo,
        number: Int,
    ) {
        deviceDao.saveLoggedIntervalSeqNo(device.serialNumber, number)
    }

    override suspend fun saveLoggedHeartRateSeqNo(
        device: DeviceInfo,
        number: Int,
    ) {
        deviceDao.saveLoggedHeartRateSeqNo(device.serialNumber, number)
    }

    override suspend fun saveSyncDate(
        device: DeviceInfo,
        syncDate: Instant,
    ) {
        deviceDao.saveSyncDate(device.serialNumber, syncDate)
    }

    /**
     * A device counts as synced before exactly when a last sync date is stored for it; null means
     * it never synced.
     */
    override suspend fun isSyncedBefore(device: String): Boolean = deviceDao.getLastSyncDateOfDevice(device) != null

    override suspend fun setIsSyncEnabled(
        device: String,
        isEnabled: Boolean,
    ) {
        // Wraps the single serial in a one-element set so both overloads share the bulk DAO call.
        deviceDao.setSyncEnabled(setOf(device), isEnabled)
    }

    override suspend fun setIsSyncEnabled(
        devices: Set<String>,
        isEnabled: Boolean,
    ) {
        deviceDao.setSyncEnabled(devices, isEnabled)
    }

    override suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>> =
        deviceDao.getSyncEnabledStates(devices).map { it.device to it.isSyncEnabled }

    override suspend fun setInitialAnalyticsSkipState(
        device: String,
        isSkipped: Boolean,
    ) {
        deviceDao.setIsInitialAnalyticsSkipped(device, isSkipped)
    }

    override suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean> =
        deviceDao.getAllBySerialNumbers(devices).associate { it.serialNumber to it.isInitialAnalyticsSkipped }

    override suspend fun setSyncDisabledForAllDevices() {
        deviceDao.setSyncDisabledForAllDevices()
    }

    override suspend fun getDeviceFittingTime(device: DeviceInfo): Instant =
        deviceDao.getDeviceFittingTime(device.serialNumber)

    override suspend fun updateFittingTimeAndResetSeqNum(
        device: DeviceInfo,
        fittingTime: Instant,
    ) {
        deviceDao.updateFittingTimeAndResetSyncedSeqNumbers(device.serialNumber, fittingTime)
    }

    override suspend fun getPhoneEarDevices(): List<DeviceInfo> = deviceVariationDao.getPhoneEarDevices()
        .map { it.toDeviceInfo() }

    override suspend fun saveDevice(with: String) {
        // Builds the entity from the serial alone, unlike saveDevices, which also passes the sync
        // flag.
        deviceDao.insertOrIgnoreSuspend(DeviceEntity.create(with))
    }

    override suspend fun saveDevices(
        devices: Set<DeviceInfo>,
        shouldBeEnabledForSync: Boolean,
    ) = transactionExecutor.executeSuspend {
        // For each device, an existing variation id is reused. Otherwise the inserted variation's
        // returned id is used. For example, A with stored id 5 and a new B give {A→5, B→inserted
        // id}. The ids reach the cache only after every device is handled, so a failure partway
        // adds nothing to it.
        devices.associateWith { deviceInfo ->
            val deviceVariationId =
                deviceVariationDao.getDeviceVariantIdSuspend(
                    device = deviceInfo.serialNumber,
                    side = deviceInfo.side,
                    isPhoneEar = deviceInfo.isPhoneEar,
                )
            deviceVariationId ?: run {
                val device = DeviceEntity.create(deviceInfo.serialNumber, shouldBeEnabledForSync)
                val deviceVariation = DeviceVariationEntity.create(deviceInfo)
                // The device row is written before its variation row.
                deviceDao.insertOrIgnoreSuspend(device)
                deviceVariationDao.insertSuspend(deviceVariation)
            }
        }.let { deviceMap.putAll(it) }
    }

    override suspend fun clearCachedDevices() {
        deviceMap.clear()
    }

    override suspend fun getPhoneEarState(device: String): Boolean =
        deviceVariationDao.getPhoneEarState(device) ?: false

    private suspend fun getOrCreateDeviceId(
        device: DeviceInfo,
        isSyncEnabled: Boolean,
    ): Long {
        // Looks up the variation by the same three keys that saveDevices uses.
        val deviceVariationId =
            deviceVariationDao.getDeviceId(
                device = device.serialNumber,
                side = device.side,
                isPhoneEar = device.isPhoneEar,
            )
        return (
            deviceVariationId ?: transactionExecutor.executeSuspend {
                deviceDao.insertOrIgnoreSuspend(DeviceEntity.create(device.serialNumber, isSyncEnabled))
                deviceVariationDao.insertSuspend(DeviceVariationEntity.create(device))
            }
        ).also { deviceMap[device] = it }
    }
}
