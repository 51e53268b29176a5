package com.galvemex.nativemonitoring.services.configuration.phoneearside

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Tells whether a hearing device is configured as the phone ear side.
 */
interface PhoneEarSideFeature : SideDependentFeature {

    /**
     * Returns whether the device with the given serial number is on the phone side, or an error if
     * the device is not valid or the value can't be read.
     */
    suspend fun isOnPhoneSide(serialNumber: String): Result<Boolean>
}
