/*
 * Wraps a native broadcast-audio feature for the SDK: its state flow is mirrored into an
 * Observable of paired-device state, and writes are forwarded on this object's own coroutine
 * scope. The state is seeded from the native flow's current value at construction, and a collector
 * started in init keeps it current. write resolves the device to its serial number, converts the
 * SDK info to the native form and hands the converted result to the caller's callback. dispose
 * cancels the scope, which stops the collector and any write still running.
 */
package com.galvemex.mobilesdk.services.configuration.broadcastaudio.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioFeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BroadcastAudioFeatureImpl(
    private val broadcastAudioFeature: com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : BroadcastAudioFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failing write from cancelling the state collector or other writes; the
     * dispatcher decides which thread runs collection and callbacks.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeding from the current value lets observers read a state before the collector's first
     * emission.
     */
    override val state = Observable(broadcastAudioFeature.state.value.toPairedDeviceState(pairedDevices), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BroadcastAudioFeature."))
        // This must run after state is initialized, since initializers run in declaration order
        // and the collector writes to state.
        observeState()
    }

    private fun observeState() {
        launch {
            // Collection only ends when dispose cancels the scope.
            broadcastAudioFeature.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun write(
        device: PairedDevice,
        broadcastAudioInfo: com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioInfo,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    ) {
        launch {
            val serialNumber = device.serialNumber
            // toAsyncResult { } maps the success payload to Unit, and the callback runs on the
            // dispatcher.
            result(broadcastAudioFeature.write(serialNumber, broadcastAudioInfo.toBroadcastAudioInfo()).toAsyncResult { })
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BroadcastAudioFeature."))
        // Once cancelled the scope cannot launch again, so later write calls never call back.
        cancel()
    }
}
