/*
 * Builds the update target for one device from an availability response, carrying serial number,
 * device type, target version and any release notes and severity.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.model.DeviceFirmwareUpdateState

class TargetFirmwareDetails(
    val deviceSerialNumber: String,
    val deviceType: String?,
    val state: DeviceFirmwareUpdateState,
    val targetFirmwareVersion: String,
    val releaseNotes: List<ReleaseNote>? = null,
    val releaseSeverity: ReleaseSeverity? = null
) {

    companion object {
        /**
         * Returns details only when availability is AVAILABLE and hiVersion is non-null; e.g.
         * SCHEDULED, or AVAILABLE with a null hiVersion, falls through to null.
         */
        fun makeFrom(device: FirmwareUpdateDevice, data: FirmwareUpdateAvailability): TargetFirmwareDetails? {
            val firmwareUpdateAvailability =
                data.takeIf { it.availability == Availability.AVAILABLE }

            firmwareUpdateAvailability?.let {
                if (it.hiVersion != null) {
                    // State is always AVAILABLE, since only that availability reaches here; notes
                    // and severity pass through as given, possibly null.
                    return TargetFirmwareDetails(
                        deviceSerialNumber = device.serialNumber,
                        deviceType = device.descriptor.deviceType,
                        state = DeviceFirmwareUpdateState.AVAILABLE,
                        targetFirmwareVersion = it.hiVersion,
                        releaseNotes = data.releaseNotes,
                        releaseSeverity = data.releaseSeverity
                    )
                }
            }
            return null
        }
    }
}
