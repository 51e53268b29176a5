/*
 * Implements NoiseReductionModifier as a control that is never usable. value starts at 0.0, range
 * is null and available is false, and nothing here changes them. setValue ignores its argument and
 * answers any supplied callback with an Unavailable InvalidRequest.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier

internal class LdsNoiseReductionModifierImpl(handler: Handler) : NoiseReductionModifier {

    override val value: Observable<Double> = Observable(0.0, handler)
    override val range: Observable<Range<Double>?> = Observable(null, handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    override fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable("NoiseReduction value cannot be saved."))))
    }
}
