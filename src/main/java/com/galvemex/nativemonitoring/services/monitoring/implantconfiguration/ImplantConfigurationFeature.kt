package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the implant configuration per device; availability is reported through the side-dependent
 * feature state.
 */
interface ImplantConfigurationFeature : SideDependentFeature {

    /**
     * Reads the implant configuration of a device with the given serial number.
     * @param serialNumber the serial number of the device
     * @return the implant configuration of the device
     */
    suspend fun read(serialNumber: String): Result<ImplantConfiguration>
}
