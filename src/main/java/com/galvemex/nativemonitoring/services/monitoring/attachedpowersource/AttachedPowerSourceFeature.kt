package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * The AttachedPowerSource provides information about the currently attached power source.
 */
interface AttachedPowerSourceFeature : SideDependentFeature {

    /**
     * Reads the current state of attached power source on the device.
     *
     * @param serialNumber The serial number of the affected device.
     * @return `Result.success` The value of attached power source or `Result.failure` on error.
     */
    suspend fun read(serialNumber: String): Result<AttachedPowerSourceBox>

}
