package com.galvemex.nativemonitoring.services.monitoring.implanticsid

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * This feature offers access to Implant ICS ID.
 */
interface ImplantIcsIdFeature : SideDependentFeature {
    /**
     * Read the Implant ICS ID.
     *
     * @param serialNumber The serial number of the device from which the Implant ICS ID is read.
     */
    suspend fun read(serialNumber: String): Result<ImplantIcsIdInfo>
}
