/*
 * Steering override feature whose state stays at NONE and whose availability stays false, since no
 * code here writes to either Observable.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState

internal class SteeringOverrideFeatureImpl(val handler: Handler) : SteeringOverrideFeature {

    override val state: Observable<SteeringOverrideState> = Observable(SteeringOverrideState.NONE, handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    override fun set(steeringOverrideState: SteeringOverrideState, result: ((AsyncResult<Unit, SMError>)->Unit)?) {
        // Every request fails at once with an Unsupported invalid-request error and leaves state
        // unchanged; with a null callback the call does nothing.
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

}
