package com.galvemex.mobilesdk.services.monitoring.attachedpowersource

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Enables the use of the feature retrieve the attached power source of the hearing instrument.
 */
interface AttachedPowerSourceFeature : MonitoringSideDependentFeature {

    /**
     * Reads the attached power source and returns the result asynchronously.
     *
     * @param device Select paired device
     * @param result Closure containing a AsyncResult.
     */
    fun read(
        device: PairedDevice,
        result: (AsyncResult<AttachedPowerSourceBox, SMError>) -> Unit
    )
}
