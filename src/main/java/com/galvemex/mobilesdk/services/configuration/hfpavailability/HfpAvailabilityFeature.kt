package com.galvemex.mobilesdk.services.configuration.hfpavailability

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * Provides the HFP availability of the connected device(s).
 */
public interface HfpAvailabilityFeature: MonitoringSideIndependentFeature {

    /**
     * Asynchronously reads the [HfpAvailabilityState].
     *
     * @param result An [AsyncResult] `<`[HfpAvailabilityState], [SMError]`>` which gets called after the
     * HFP availability reading is done.
     */
    public fun read(result: AsyncResult<HfpAvailabilityState, SMError>.() -> Unit)

}
