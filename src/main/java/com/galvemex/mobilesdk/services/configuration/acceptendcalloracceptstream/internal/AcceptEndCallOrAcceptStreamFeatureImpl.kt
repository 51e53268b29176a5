/*
 * Wraps a native monitoring feature for the accept/end call or accept stream setting and
 * republishes its state and value flows as Observables that notify through the given Handler. Two
 * coroutines started at construction collect the native flows and convert each emission to SDK
 * types. Enable and disable each launch one coroutine and hand the converted result to the
 * caller's callback. Every coroutine runs under one SupervisorJob on the given dispatcher, so
 * dispose stops all of them together.
 */
package com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.internal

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
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature as NativeAcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState as NativeAcceptEndCallOrAcceptStreamState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implementation for [com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature].
 */
internal class AcceptEndCallOrAcceptStreamFeatureImpl(
    private val acceptEndCallOrAcceptStream: NativeAcceptEndCallOrAcceptStreamFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : AcceptEndCallOrAcceptStreamFeature, CoroutineScope {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings, so a failed
     * enable or disable leaves the two collectors running.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native state's current value, so readers see a real state before the
     * collector's first emission arrives.
     */
    override val state = Observable<FeatureState>(acceptEndCallOrAcceptStream.state.value.toFeatureState(), handler)

    /**
     * Reports a NotConnected failure until the native value flow delivers its first result.
     */
    override val value = Observable<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>>(
        AsyncResult.Failure( MonitoringError.NotConnected().toSMError() ),
        handler
    )

    /**
     * Each launch returns at once, so the constructor does not wait for either flow's first
     * emission.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AcceptEndCallOrAcceptStreamFeature."))
        observeValue()
        observeState()
    }

    private fun observeState() {
        launch {
            acceptEndCallOrAcceptStream.state.collect { nativeState ->
                state.value = nativeState.toFeatureState()
            }
        }
    }

    private fun observeValue() {
        launch {
            // Each native result goes through toAsyncResult, with any success payload mapped by
            // the enum conversion below.
            acceptEndCallOrAcceptStream.value.collect { result ->
                value.value = result.toAsyncResult { nativeState -> nativeState.toAcceptEndCallOrAcceptStreamState() }
            }
        }
    }

    /**
     * The callback runs on the coroutine's dispatcher, not the handler, and any success payload is
     * reduced to Unit.
     */
    override fun enable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(acceptEndCallOrAcceptStream.enable().toAsyncResult { Unit })
        }
    }

    override fun disable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(acceptEndCallOrAcceptStream.disable().toAsyncResult { Unit })
        }
    }

    /**
     * There is no else branch, so a constant added to the native enum needs a mapping here.
     */
    private fun NativeAcceptEndCallOrAcceptStreamState.toAcceptEndCallOrAcceptStreamState(): AcceptEndCallOrAcceptStreamState =
        when(this) {
            NativeAcceptEndCallOrAcceptStreamState.ENABLED -> AcceptEndCallOrAcceptStreamState.ENABLED
            NativeAcceptEndCallOrAcceptStreamState.DISABLED -> AcceptEndCallOrAcceptStreamState.DISABLED
        }

    /**
     * Cancelling the scope's job also stops later launches, so enable or disable called after
     * dispose never invokes its callback.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose AcceptEndCallOrAcceptStreamFeature."))
        cancel()
    }
}
