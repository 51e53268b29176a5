/*
 * Clarity control that supports no operation. Its value stays null and available stays false. Both
 * set and preview immediately invoke the callback with an Unsupported invalid request failure.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature

internal class ClarityControlFeatureImpl(val handler: Handler) : ClarityControlFeature {

    /**
     * Bounds of 0 to 100 are reported even though no value can be set.
     */
    override val minimum = 0.0
    override val maximum = 100.0
    override val value: Observable<Double?> = Observable<Double?>(
        null,
        handler,
    )

    /**
     * The callback is invoked directly on the caller's thread, before set returns, rather than
     * posted to the handler.
     */
    override fun set(value: Double, result: (result: AsyncResult<Unit, SMError>) -> Unit) {
        result.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override fun preview(value: Double, result: (result: AsyncResult<Unit, SMError>) -> Unit) {
        result.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override val available: Observable<Boolean> = Observable(
        false,
        handler,
    )
}
