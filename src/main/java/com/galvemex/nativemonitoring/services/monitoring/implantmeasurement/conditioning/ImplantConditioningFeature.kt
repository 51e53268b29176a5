package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Conditioning is a separate side-dependent feature, so its availability per device is tracked
 * apart from measurement.
 */
interface ImplantConditioningFeature : SideDependentFeature {
    /**
     * Starts implant conditioning on the device with the given serial number
     * for the given duration in milliseconds.
     *
     * @return [Result] Success or failure.
     */
    suspend fun startImplantConditioning(
        duration: Short,
        serialNumber: String
    ): Result<Unit>

}
