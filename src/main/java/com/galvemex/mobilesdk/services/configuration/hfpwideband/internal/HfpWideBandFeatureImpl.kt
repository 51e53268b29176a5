/*
 * Adapts a native HFP wide-band feature to the SDK's feature interface, republishing its state and
 * value as SDK types. Construction launches two coroutines that collect the native state and value
 * flows, map each emission and write it into Observables built with the given Handler. Enable and
 * disable run on the supplied dispatcher and report through their callbacks. Every coroutine
 * shares one SupervisorJob, so dispose stops the collectors and any pending calls together.
 */
package com.galvemex.mobilesdk.services.configuration.hfpwideband.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toSMError
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature as NativeHfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState as NativeHfpWideBandState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class HfpWideBandFeatureImpl(
    private val hfpWideBandFeature: NativeHfpWideBandFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : HfpWideBandFeature, CoroutineScope {
    /**
     * With a SupervisorJob, one failing coroutine does not cancel the other collector or pending
     * calls.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native state's current value, so readers see a state before the collector's
     * first emission.
     */
    override val state: Observable<FeatureState> =
        Observable(hfpWideBandFeature.state.value.toFeatureState(), handler)

    /**
     * Reads as a NotConnected failure until the native value flow first emits.
     */
    override val value: Observable<AsyncResult<HfpWideBandState, SMError>> =
        Observable(
            AsyncResult.Failure(MonitoringError.NotConnected().toSMError()),
            handler,
        )

    /**
     * Runs after both Observables above are initialized, which the launched collectors write to.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize HfpWideBandFeature."))
        observeValue()
        observeState()
    }

    override fun enable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            // The callback runs on the dispatcher, and the success payload is replaced with Unit.
            result(hfpWideBandFeature.enable().toAsyncResult { })
        }
    }

    override fun disable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(hfpWideBandFeature.disable().toAsyncResult { })
        }
    }

    private fun observeValue() {
        launch {
            // Each native emission overwrites value, with successful states mapped through
            // toHfpWideBandState.
            hfpWideBandFeature.value.collect { nativeResult ->
                value.value = nativeResult.toAsyncResult { it.toHfpWideBandState() }
            }
        }
    }

    private fun observeState() {
        launch {
            hfpWideBandFeature.state.collect {
                state.value = it.toFeatureState()
            }
        }
    }

    private fun NativeHfpWideBandState.toHfpWideBandState(): HfpWideBandState {
        // As an expression over the native enum, this when must be exhaustive, so a new native
        // constant breaks compilation here.
        return when (this) {
            NativeHfpWideBandState.ENABLED -> HfpWideBandState.ENABLED
            NativeHfpWideBandState.DISABLED -> HfpWideBandState.DISABLED
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose HfpWideBandFeature."))
        // After cancel the scope stays cancelled, so later enable or disable calls never run their
        // callbacks.
        cancel()
    }
}
