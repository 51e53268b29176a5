/*
 * Comfort control that rejects every write. Set and preview call the callback at once with an
 * Unsupported invalid request failure whose message mentions NoiseReduction. Meanwhile value stays
 * null and available stays false.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature

internal class ComfortControlFeatureImpl(handler: Handler) : ComfortControlFeature {
    /**
     * Minimum and maximum are both 0.0, so the reported range is a single point.
     */
    override val minimum: Double = 0.0
    override val maximum: Double = 0.0
    override val value: Observable<Double?> = Observable<Double?>(
        null,
        handler,
    )

    override fun set(
        value: Double,
        result: (result: AsyncResult<Unit, SMError>) -> Unit,
    ) {
        // The preview failure carries a different message from this one, so the failure text shows
        // which call was made.
        result.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("NoiseReduction value cannot be saved."))))
    }

    override fun preview(
        value: Double,
        result: (result: AsyncResult<Unit, SMError>) -> Unit,
    ) {
        result.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("NoiseReduction preview value cannot be saved."))))
    }

    override val available: Observable<Boolean> = Observable(
        false,
        handler,
    )
}
