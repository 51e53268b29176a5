/*
 * Decides, per device, whether its rolling log buffers were wiped, so that stored read positions
 * can be cleared. The check runs only when the fitting date read from the device differs from the
 * one kept in AnalyticsDeviceLogReadoutStateStorage, or when the device lacks the fitting object.
 * Each log object in the given map is then tested by comparing its stored read start sequence
 * number with the range the device reports. If that finds no reset, the stored newest item UUID is
 * compared with one read back from the device. A detected reset clears the stored read start
 * sequence number.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.newestItemUUID
import com.galvemex.nativemonitoring.common.internal.extensions.toArraySAMReadRequest
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivateContextId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import java.time.Instant

/**
 * Helper class responsible for detecting whether the receiver logs buffer has been reset, so
 * the stored read start sequence numbers can be cleared.
 */
internal class DeviceBufferResetHelper(
    private val logger: PrivacyLogger,
    private val logReadoutStateStorage: AnalyticsDeviceLogReadoutStateStorage,
) {

    /**
     * This function verifies if the receiver log buffer has been reset and needs to be restarted,
     * by using various different detection methods.
     */
    suspend fun handleLogsBufferResetIfNeeded(
        device: MonitoringDevice,
        logStateMap: Map<DeviceObjectId, RollingLogState>
    ) {
        // Captured before the refit check, because that check overwrites the stored fitting date
        // with the device's new one.
        val previousFittingDate = readStoredFittingDate(device)
        // A failed fitting date read throws out of here before any log object is checked.
        if (!verifyFittingDateUpdated(device)) {
            logger.verbose(
                TAG,
                device.toPrivateContextId(),
                "has not been refitted. Skipping buffer reset.".toPublic()
            )
            return
        }
        logger.verbose(
            TAG,
            device.toPrivateContextId(),
            "has been refitted. Starting buffer reset check.".toPublic()
        )

        // A failure on any object, including a failed array read, restores the earlier date. When
        // no date was stored before, nothing is written back and the new date stays.
        try {
            logStateMap.forEach { (deviceObjectId, rollingLogState) ->
                verifyBufferReset(device, deviceObjectId, rollingLogState)
            }
        } catch (e: Throwable) {
            // Keeps the earlier fitting date so the next run checks the log objects again.
            previousFittingDate?.let { storeFittingDate(device, it) }
            throw e
        }
    }

    /**
     * Returns true for devices that do not support FITTING_ID, so every call for them goes on to
     * check the logs.
     */
    private suspend fun verifyFittingDateUpdated(device: MonitoringDevice): Boolean {
        if (!device.areObjectsSupported(DeviceObjectId.FITTING_ID)) {
            return true
        }
        return isRefitted(device).getOrThrow()
    }

    private suspend fun verifyBufferReset(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId,
        rollingLogState: RollingLogState
    ) {
        // The sequence number test runs first. The UUID test, which needs a device read, runs only
        // when the range test finds no reset.
        if (verifyBufferResetWithLogSequenceNumbers(device, deviceObjectId, rollingLogState)) {
            resetReadStartSequenceNumber(device, deviceObjectId)
            logger.verbose(
                TAG,
                device.toPrivateContextId(),
                "buffer has been reset after sequence numbers check.".toPublic()
            )
        } else if (verifyBufferResetWithNewestLogItemData(device, deviceObjectId, rollingLogState)) {
            resetReadStartSequenceNumber(device, deviceObjectId)
            logger.verbose(
                TAG,
                device.toPrivateContextId(),
                "buffer has been reset after newest item data comparison check.".toPublic()
            )
        }
    }

    /**
     * A failed read stays a failed Result, so only a successful read reaches resolveIsRefitted and
     * can change storage.
     */
    private suspend fun isRefitted(device: MonitoringDevice): Result<Boolean> {
        return device.readFittingDate().map { deviceFittingDate ->
            resolveIsRefitted(device, deviceFittingDate)
        }
    }

    private fun resolveIsRefitted(
        device: MonitoringDevice,
        deviceFittingDate: Instant,
    ): Boolean {
        val storedFittingDate = readStoredFittingDate(device)

        // The first date seen is only recorded; with no earlier date to compare against, no refit
        // is reported.
        if (storedFittingDate == null) {
            storeFittingDate(device, deviceFittingDate)
            return false
        }

        // A stored date that differs from the device date reports a refit and replaces the stored
        // date. A later call with the same device date then reports no refit.
        val isEqual = storedFittingDate == deviceFittingDate
        if (!isEqual) {
            // Fitting date changed, which means the device was refitted, so store updated one.
            storeFittingDate(device, deviceFittingDate)
        }
        return !isEqual
    }

    private fun readStoredFittingDate(device: MonitoringDevice): Instant? {
        return logReadoutStateStorage.getFittingDate(device)
    }

    private fun storeFittingDate(device: MonitoringDevice, fittingDate: Instant) {
        logReadoutStateStorage.putFittingDate(device, fittingDate)
    }

    /**
     * With a last saved number of 100, a device range of 0..50 shows a reset because 50 < 100. A
     * range of 120..200 shows one because 120 > 100. A range of 50..150 contains 100 and shows
     * none.
     */
    private fun verifyBufferResetWithLogSequenceNumbers(
        device: MonitoringDevice,
        objectId: DeviceObjectId,
        rollingLogState: RollingLogState
    ): Boolean {
        // The stored value is where reading starts, so one less is the last sequence number saved;
        // for example, a stored 101 gives 100.
        val lastSavedSequenceNumber =
            logReadoutStateStorage.getReadStartSequenceNumberOrDefault(device, objectId) - 1

        // The buffer was reset if the last saved sequence number lies outside the range
        // currently reported by the device.
        return rollingLogState.newestSequenceNumber < lastSavedSequenceNumber
                || rollingLogState.oldestSequenceNumber > lastSavedSequenceNumber
    }

    private suspend fun verifyBufferResetWithNewestLogItemData(
        device: MonitoringDevice,
        objectId: DeviceObjectId,
        rollingLogState: RollingLogState
    ): Boolean {
        // Without a stored UUID this check cannot decide, so it reports no reset.
        val deviceSavedNewestLogsItemUUID =
            logReadoutStateStorage.getNewestItemUUID(device, objectId) ?: return false

        // A read failure throws here and reaches the date-restoring catch in
        // handleLogsBufferResetIfNeeded.
        val remoteData = readArrayDeviceObject(device, objectId, rollingLogState)
        val remoteArrayUUID = remoteData.newestItemUUID()

        // A differing item UUID means the buffer was reset.
        return deviceSavedNewestLogsItemUUID != remoteArrayUUID
    }

    private suspend fun readArrayDeviceObject(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId,
        rollingLogState: RollingLogState
    ): ArrayDeviceObject<*> {
        // Builds requests from the object id, the last saved sequence number and the value 1. Only
        // the first request is sent, as an array read.
        return rollingLogState.translateIntoArrayDeviceObjectRequests(
            deviceObjectId,
            logReadoutStateStorage.getReadStartSequenceNumberOrDefault(
                device,
                deviceObjectId,
            ) - 1,
            1
        ).first().toArraySAMReadRequest().let { device.readArrayDeviceObject(it).getOrThrow() }
    }

    private fun resetReadStartSequenceNumber(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId,
    ) {
        // Writing null clears the stored read start for this object.
        logReadoutStateStorage.putReadStartSequenceNumber(
            device,
            deviceObjectId,
            null
        )

        // The exception log blob is reset together with the exception log.
        if (deviceObjectId == DeviceObjectId.EXCEPTION_LOG) {
            logReadoutStateStorage.putReadStartSequenceNumber(
                device,
                DeviceObjectId.EXCEPTION_LOG_BLOB,
                null
            )
        }
    }

}
