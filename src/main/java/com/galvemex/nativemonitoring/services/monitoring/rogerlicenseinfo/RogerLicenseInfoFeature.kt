package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Provides a feature to read the roger license information of a device.
 */
interface RogerLicenseInfoFeature : SideDependentFeature {
    /**
     * Reads roger license information which are identified be specific device.
     *
     * @param serialNumber The serial number of the MonitoringDevice
     * @return The Result data class with [RogerLicenseInfo] on success or the exception on failure.
     *
     * Success:
     * If the read operation was successful the data class [RogerLicenseInfo] with information about the
     * roger licenses of the device is being returned.
     *
     * Error:
     * If the device could not be validated or the read operation failed, the failure is returned.
     */
    suspend fun read(serialNumber: String): Result<RogerLicenseInfo>
}
