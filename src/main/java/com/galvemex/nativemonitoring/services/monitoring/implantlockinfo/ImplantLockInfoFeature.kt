package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Functionality to retrieve lock information about the implant system.
 */
public interface ImplantLockInfoFeature: SideDependentFeature {
    /**
     * Reads & returns implant locking information for the device with the given serial number.
     *
     * @param serialNumber The serial number of the device to read from
     * @return The implant locking information, or a failure if the serial number is not valid or the read fails
     */
    public suspend fun read(serialNumber: String): Result<ImplantLockInfo>
}
