/*
 * Equalizer feature that accepts no changes. Setting band steps, setting a preset, previewing and
 * resetting all report an Unsupported invalid request through the optional callback. The
 * observables hold null bands, null ranges, an empty preset list and false availability.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

internal class EqualizerFeatureImpl(handler: Handler) : EqualizerFeature {
    /**
     * Every callback in this class is nullable. A null callback means the request is dropped
     * silently, and a non-null one is called synchronously before the method returns.
     */
    override fun set(bandSteps: EqualizerBands, result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    /**
     * This overload takes a preset type instead of band steps and names its callback completion,
     * but it fails the same way.
     */
    override fun set(preset: EqualizerPresetType, completion: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        completion?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override fun preview(bandSteps: EqualizerBands, result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override fun reset(result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override val bandSteps: Observable<EqualizerBands?> = Observable(
        null,
        handler,
    )

    override val ranges: Observable<EqualizerBandsRange?> = Observable(
        null,
        handler,
    )

    /**
     * The preset list is empty, which matches set(preset) never succeeding.
     */
    override val availablePresets: Observable<List<EqualizerPresetType>> = Observable(
        listOf(),
        handler,
    )

    override val available: Observable<Boolean> = Observable(
        false,
        handler,
    )
}
