package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.conditioning

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The feature allows clients to start the ‘Implant Conditioning’ measurement.
 */
public interface ImplantConditioningFeature : MonitoringSideDependentFeature {

    /**
     * Starts the implant conditioning routine for the given [duration] using the given [device].
     *
     * @param[duration] The duration
     * @param[device] The paired device
     * @param[result] Asynchronously retrieve the result
     */
    public fun startImplantConditioning(
        duration: UShort,
        device: PairedDevice,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    )
}
