/*
 * Wind noise canceller feature that reports no per-device values and stays unavailable, because no
 * code here writes to either Observable. Both enable and disable answer through their callback
 * with an Unsupported invalid-request failure that carries a message.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature

internal class WindNoiseCancellerFeatureImpl(handler: Handler) : WindNoiseCancellerFeature {

    /**
     * Starts as an empty map, and nothing here adds an entry for any paired device.
     */
    override val values: Observable<Map<PairedDevice, Boolean>> = Observable(mapOf(), handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    override fun disable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // The callback is required and runs synchronously on the caller's thread rather than being
        // posted to the handler.
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("WindNoiseCancellerFeature cannot be disabled."))))
    }

    override fun enable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Fails the same way as disable, differing only in the message text.
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("WindNoiseCancellerFeature cannot be enabled."))))
    }

}
