/*
 * Chooses, for one device, between running analytics data logging and first aligning its sequence
 * numbers, driven by a per-serial skip-state map. It returns the resulting HealthError, or null
 * when the chosen step reports none.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.model.DeviceInfo

internal suspend fun dataLoggingResult(
    impl: DataSyncServiceInternalImpl,
    deviceInfo: DeviceInfo,
    skipStates: Map<String, Boolean>,
    deviceDataService: DeviceDataService,
    maxNumberOfItemsInPayload: Int,
    maxRequestSize: Int,
): HealthError? {
    val serialNumber = deviceInfo.serialNumber

    // The lookup uses the device service's serial number, and a serial with no entry in the map
    // lands in the else branch.
    return when (skipStates[deviceDataService.hcHealthDevice.serialNumber]) {
        true -> impl.deviceAnalyticsLogger.executeDataLogging(
            deviceDataService.hcHealthDevice,
            maxNumberOfItemsInPayload,
            maxRequestSize,
        )

        false -> {
            val error = impl.deviceAnalyticsLogger.syncSeqNumbersAndSetAsCurrent(serialNumber)
            // The stored skip state becomes true only when the sequence-number sync returned no
            // error.
            impl.dataStorage.setInitialAnalyticsSkipState(serialNumber, error == null)
            error
        }

        else -> return HealthError.InternalFailure("Unable to find initial analytics skip state for ${deviceInfo.side.name} device")
    }
}
