package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature

/** Reads and sets overwrites of automatic audio source selection for Unitron devices */
@UnitronDevices
public interface SteeringOverrideFeature : Feature {
    /** Observable that emits whenever the steering override status changes */
    public val state: Observable<SteeringOverrideState>

    /**
     * Sets the steering override state.
     *
     * @param steeringOverrideState the new steering override state
     */
    public fun set(
        steeringOverrideState: SteeringOverrideState,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    )
}
