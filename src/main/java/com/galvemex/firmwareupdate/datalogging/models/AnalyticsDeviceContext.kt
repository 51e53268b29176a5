/*
 * Analytics state for one device's firmware update, created by the companion factory from a
 * FirmwareUpdateDevice; fields after oldFirmwareVersion are mutable and start null. The factory
 * picks versions by operational state: an operational device reports its current version as the
 * old one, otherwise the old version comes from the stored update context and the device's version
 * becomes the new one.
 */
package com.galvemex.firmwareupdate.datalogging.models

import com.galvemex.firmwareupdate.datalogging.storage.AnalyticsUpdateContextStorage
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.utils.DateTimeHelper
import java.time.OffsetDateTime
import java.util.UUID

data class AnalyticsDeviceContext(
    val serialNumber: String,
    val deviceContextId: UUID,
    var fittingCountryCode: String?,
    val updateStartDate: OffsetDateTime,
    val oldFirmwareVersion: String?,
    var stageUpdatedAt: OffsetDateTime? = null,
    var updateStage: UpdateStage? = null,
    var updateEndDate: OffsetDateTime? = null,
    var batteryInfo: HiBatteryInfo? = null,
    var newFirmwareVersion: String? = null
) {
    companion object {
        fun fromFirmwareUpdateDevice(
            device: FirmwareUpdateDevice,
            fittingCountryCode: String?,
            storage: AnalyticsUpdateContextStorage,
            startDate: OffsetDateTime = DateTimeHelper.getOffsetDateTimeNow()
        ): AnalyticsDeviceContext {
            val (oldFW, newFW) = when (device.isOperational) {
                true -> Pair(device.descriptor.version, null)
                else -> Pair(getOldFirmwareVersion(storage, device.serialNumber), device.descriptor.version)
            }
            val newContext = AnalyticsDeviceContext(
                serialNumber = device.descriptor.serialNumber,
                deviceContextId = device.contextId,
                fittingCountryCode = fittingCountryCode,
                updateStartDate = startDate,
                oldFirmwareVersion = oldFW
            )
            newContext.newFirmwareVersion = newFW
            return newContext
        }

        private fun getOldFirmwareVersion(
            storage: AnalyticsUpdateContextStorage,
            serialNumber: String
        ): String? {
            // Any exception from storage, or a missing stored context, gives null instead of
            // failing context creation.
            return runCatching { storage.getAnalyticsUpdateContext(serialNumber) }
                .getOrNull()
                ?.deviceContext
                ?.oldFirmwareVersion
        }
    }

    fun isDeviceInterrupted(): Boolean {
        // Copied to a local because a mutable property cannot be smart-cast to non-null.
        val stage = updateStage
        // The range is half-open on UpdateStage's ordering: SET_UPDATE_STATE_INITIALIZE counts as
        // interrupted, UPDATE_CHECK_FINAL_STATE does not, and a null stage is never interrupted.
        return stage != null && stage >= UpdateStage.SET_UPDATE_STATE_INITIALIZE &&
            stage < UpdateStage.UPDATE_CHECK_FINAL_STATE
    }
}
