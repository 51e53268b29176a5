package com.galvemex.mobilesdk.services.monitoring.implantmeasurement

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature

/**
 * The feature allows to measure the impedances and electric neural response (ENR) of the electrodes on cochlear implants.
 */
public interface ImplantMeasurementFeature : MonitoringSideDependentFeature {

    /** The implant conditioning feature. */
    public val implantConditioning: ImplantConditioningFeature

    /** The implant impedances measurements feature. */
    public val implantImpedancesMeasurement: ImplantImpedancesMeasurementFeature

    /**
     * Enters the implant measurement mode for the given [device].
     *
     * @param[device] The paired device
     * @param[result] Asynchronously retrieve the result
     */
    public fun enterImplantMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Leaves the implant measurement mode for the given [device].
     *
     * @param[device] The paired device
     * @param[result] Asynchronously retrieve the result
     */
    public fun exitImplantMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Reads the implant measurement info of the given [device].
     *
     * @param[device] The paired device
     * @param[result] Asynchronously retrieve the result
     */
    public fun readImplantMeasurementInfo(
        device: PairedDevice,
        result: (AsyncResult<ImplantMeasurementInfo, SMError>) -> Unit,
    )

    /**
     * Stops an ongoing implant measurement for the given [device].
     *
     * @param[device] The paired device
     * @param[result] Asynchronously retrieve the result
     */
    public fun stopImplantMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
