package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement

import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature

/**
 * Every call selects the target device by serial number. Conditioning and impedance measurement
 * are separate side-dependent sub-features, each with its own state, exposed through the two
 * properties below. Measurement progress and errors are read back through
 * readImplantMeasurementInfo.
 */
interface ImplantMeasurementFeature : SideDependentFeature {
    val implantImpedancesMeasurement: ImplantImpedancesMeasurementFeature
    val implantConditioning: ImplantConditioningFeature

    /**
     * Enters implant measurement on the device with the given serial number.
     *
     * @return [Result<Unit>] Success or failure.
     */
    suspend fun enterImplantMeasurement(serialNumber: String): Result<Unit>

    /**
     * Exits implant measurement on the device with the given serial number.
     *
     * @return [Result<Unit>] Success or failure.
     */
    suspend fun exitImplantMeasurement(serialNumber: String): Result<Unit>

    /**
     * Reads the current implant measurement info.
     *
     * @return [Result<ImplantMeasurementInfo>] on Success.
     */
    suspend fun readImplantMeasurementInfo(serialNumber: String): Result<ImplantMeasurementInfo>

    /**
     * Stops ongoing measurement by the device
     *
     * @return [Result<Unit>] on Success
     */
    suspend fun stopImplantMeasurement(serialNumber: String): Result<Unit>
}
