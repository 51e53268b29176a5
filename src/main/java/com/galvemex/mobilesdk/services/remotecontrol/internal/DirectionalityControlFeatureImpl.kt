/*
 * Directionality control with no working operations. Value is null and available is false. Set and
 * preview fail with Unsupported.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature

internal class DirectionalityControlFeatureImpl(val handler: Handler) : DirectionalityControlFeature {

    /**
     * Both bounds are 0.0, giving a zero-width range.
     */
    override val minimum = 0.0
    override val maximum = 0.0
    override val value: Observable<Double?> = Observable<Double?>(
        null,
        handler,
    )

    /**
     * Here the callback is nullable, unlike in the clarity and comfort controls. Passing null
     * makes this call do nothing, and no error is reported anywhere.
     */
    override fun set(value: Double, result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override fun preview(value: Double, result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override val available: Observable<Boolean> = Observable(
        false,
        handler,
    )
}
