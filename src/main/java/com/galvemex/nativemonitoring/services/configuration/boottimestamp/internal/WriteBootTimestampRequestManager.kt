package com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.readBootCycleId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

/**
 * Keeps track of whether the write boot timestamp command has already been sent for a certain boot cycle.
 *
 * For one boot cycle it is requested whether the boot timestamp write request has already been sent
 * and depending on that a request for a boot timestamp write can be initiated
 * or that it can be acknowledged that the boot timestamp write was already requested for that boot cycle.
 */
internal class WriteBootTimestampRequestManager(
    private val logger: PrivacyLogger
) {

    /**
     * Holds the boot cycle ID of each device at the time the boot timestamp write was requested.
     */
    private val bootCycleIdsWhenRequestingWriteBootTimestamp: MutableMap<MonitoringDevice, Long> = mutableMapOf()

    /**
     * Checks whether the request for writing a boot timestamp has already been made for the current boot cycle.
     */
    suspend fun hasRequestedWriteBootTimestampForTheCurrentBootCycle(device: MonitoringDevice): Result<Boolean> {
        // A failed boot cycle ID read is returned unchanged and leaves the map untouched. The
        // first check for a device returns false, because a missing entry never equals a Long.
        // That check records the ID, so a repeat check within the same boot cycle returns true.
        return device.readBootCycleId().map { bootCycleId ->
            val hasRequested = bootCycleIdsWhenRequestingWriteBootTimestamp[device] == bootCycleId
            // always overwrite the entry with the current boot cycle ID
            bootCycleIdsWhenRequestingWriteBootTimestamp[device] = bootCycleId
            logger.verbose(TAG, "hasRequestedWriteBootTimestampForTheCurrentBootCycle: $hasRequested".toPublic())
            hasRequested
        }
    }

    /**
     * Removes the stored boot cycle ID of the device after a failed boot timestamp write.
     */
    fun onWriteBootTimestampFailure(device: MonitoringDevice) {
        // After removal, the next check for this device returns false, even within the same boot
        // cycle.
        bootCycleIdsWhenRequestingWriteBootTimestamp.remove(device)
    }
}
