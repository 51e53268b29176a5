/*
 * Adapts a native auto-on feature to the SDK's AutoOnFeature by mirroring its value and state
 * flows into handler-backed Observables and forwarding enable and disable calls. Construction
 * launches two collector coroutines on the given dispatcher, and all work shares one coroutine
 * scope. Until the native value flow first emits, value holds a NotConnected failure. dispose
 * cancels that scope, which stops both collectors and any in-flight enable or disable.
 */
package com.galvemex.mobilesdk.services.configuration.autoon.internal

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
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnFeature
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature as npmAutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState as npmAutoOnState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class AutoOnFeatureImpl(
    internal val autoOn: npmAutoOnFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : AutoOnFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failure in one launched coroutine, such as an enable call, from
     * cancelling the collectors or other calls.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state =
        Observable<FeatureState>(autoOn.state.value.toFeatureState(), handler)

    /**
     * Placeholder used until the native value flow delivers its first item.
     */
    override val value = Observable<AsyncResult<AutoOnState, SMError>>(
        AsyncResult.Failure(MonitoringError.NotConnected().toSMError()),
        handler
    )

    /**
     * state and value are declared above init, so they exist before the collectors write to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AutoOnFeature."))
        observeValue()
        observeState()
    }

    override fun enable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val nativeResult = autoOn.enable()
            // The callback runs on the dispatcher's thread, not on the handler used by the
            // Observables.
            result(nativeResult.toAsyncResult { Unit })
        }
    }

    override fun disable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val nativeResult = autoOn.disable()
            result(nativeResult.toAsyncResult { Unit })
        }
    }

    private fun observeState() = launch {
        autoOn.state.collect {
            state.value = it.toFeatureState()
        }
    }

    private fun observeValue() = launch {
        autoOn.value.collect {
            value.value = it.toAsyncResult { autoOnState ->
                toAutoOnState(autoOnState)
            }
        }
    }

    /**
     * The when has no else branch, so a new native constant stops compilation until it is mapped.
     */
    internal fun toAutoOnState(autoOnState: npmAutoOnState): AutoOnState =
        when (autoOnState) {
            npmAutoOnState.ENABLED -> AutoOnState.ENABLED
            npmAutoOnState.DISABLED -> AutoOnState.DISABLED
        }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose AutoOnFeature."))
        // Cancels the scope's SupervisorJob, so later enable or disable calls launch nothing.
        cancel()
    }
}
