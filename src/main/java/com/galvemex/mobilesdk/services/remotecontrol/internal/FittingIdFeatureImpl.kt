/*
 * Implements the fitting-id feature as unsupported. Availability starts false and is not changed
 * here, and each read reports an unsupported-request failure.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature

internal class FittingIdFeatureImpl(
    handler: Handler,
) : FittingIdFeature {
    /**
     * An Observable seeded with false and bound to the handler passed in.
     */
    override val available = Observable(false, handler)

    /**
     * Invokes result directly on the calling thread before returning, without touching the device.
     */
    override fun read(
        device: PairedDevice,
        result: (AsyncResult<FittingId, SMError>) -> Unit,
    ) {
        result(
            AsyncResult.Failure(
                SMError.InvalidRequest(
                    InvalidRequestReason.Unsupported("FittingId cannot be read."),
                ),
            ),
        )
    }
}
