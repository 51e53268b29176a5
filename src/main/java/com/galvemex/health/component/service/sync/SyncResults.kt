/*
 * Syncs every known device and returns one result per DeviceInfo. Phone ear data is read and
 * updated before any device is synced. Each device's flag is then found by serial number in
 * syncStates. Enabled devices sync with the request size. Disabled ones run the disabled-device
 * sync and store its success as the new sync-enabled flag.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.common.Result
import com.galvemex.health.common.isSuccess
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import kotlin.Pair

private suspend fun syncResults(
    impl: DataSyncServiceInternalImpl,
    syncStates: List<Pair<String, Boolean>>,
    requestSize: Int,
): Map<DeviceInfo, Result<HealthLogs>> {
    impl.deviceManager.readAndUpdatePhoneEarData()
    // mapValues keeps the keys, so the result covers exactly the devices in deviceServices.
    return impl.deviceServices.mapValues { (deviceInfo, _) ->
        val syncState = syncStates.firstOrNull { it.first == deviceInfo.serialNumber }?.second
        val result = when (syncState) {
            true -> {
                impl.deviceSynchronizer.syncDataOfEnabledDevice(
                    deviceInfo,
                    impl.synchronizedDataKeeper,
                    requestSize
                )
            }

            false -> {
                val result = impl.deviceSynchronizer.syncDataOfDisabledDevice(
                    deviceInfo,
                    impl.synchronizedDataKeeper
                )
                // For example, a disabled device whose sync succeeds is stored as sync enabled
                // true.
                impl.dataStorage.setIsSyncEnabled(
                    deviceInfo.serialNumber,
                    result.isSuccess()
                )
                result
            }

            else -> Result.Failure(HealthError.InternalFailure("Unable to find sync enabled state for ${deviceInfo.side.name} device"))
        }
        result
    }
}
