package com.galvemex.nativemonitoring.services.configuration.ibeacon.internal

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.readBootCycleId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

// Remembers per device the boot cycle in which disabling until next reboot was last requested.
internal class DisableUntilNextRebootRequestManager(private val logger: PrivacyLogger) {
    /**
     * One boot cycle id per device; entries are replaced, and removed when the request fails.
     */
    private val bootCycleIdsWhenRequestingDisableUntilNextReboot = mutableMapOf<MonitoringDevice, Long>()

    suspend fun hasRequestedDisableUntilNextRebootForTheCurrentBootCycle(device: MonitoringDevice): Result<Boolean> {
        val bootCycleIdResult = device.readBootCycleId()
        // A failed read is returned and leaves the stored ids unchanged.
        bootCycleIdResult.onFailure {
            return Result.failure(it)
        }
        val bootCycleId = bootCycleIdResult.getOrThrow()
        val hasRequestedDisableUntilNextReboot =
            bootCycleIdsWhenRequestingDisableUntilNextReboot.containsKey(device) && bootCycleIdsWhenRequestingDisableUntilNextReboot[device] == bootCycleId
        // Stored before answering, so only the first call per boot cycle gets false, unless its
        // request fails and is forgotten; stored 7, read 8 gives false and stores 8.
        bootCycleIdsWhenRequestingDisableUntilNextReboot[device] = bootCycleId
        logger.verbose(TAG, "hasRequestedDisableUntilNextRebootForTheCurrentBootCycle: $hasRequestedDisableUntilNextReboot".toPublic())
        return Result.success(hasRequestedDisableUntilNextReboot)
    }

    fun forgetRequestForTheCurrentBootCycle(device: MonitoringDevice) {
        bootCycleIdsWhenRequestingDisableUntilNextReboot.remove(device)
    }
}
