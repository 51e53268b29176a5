/*
 * Adapts a native broadcast audio activation feature to the public interface by mirroring its
 * state into a handler-backed Observable keyed by paired device and forwarding reads by serial
 * number. Construction seeds that Observable from the native state's current value and then starts
 * collecting updates. Reads and collection share one coroutine scope, which dispose cancels.
 */
package com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState as NativeBroadcastAudioActivationState
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature as NativeBroadcastAudioActivationStateFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BroadcastAudioActivationStateFeatureImpl(
    private val broadcastAudioActivationStateFeature: NativeBroadcastAudioActivationStateFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : BroadcastAudioActivationStateFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failing read or collector from cancelling the other coroutines, while
     * cancelling the scope still stops all of them.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state: Observable<Map<PairedDevice, FeatureState>>

    init {
        // State must be assigned before observeState runs, because the collector writes into it.
        state = Observable(broadcastAudioActivationStateFeature.state.value.toPairedDeviceState(pairedDevices), handler)
        PrivacyLoggerImpl.info(TAG, Public("Initialize BroadcastAudioActivationStateFeatureImpl."))
        observeState()
    }

    /**
     * The callback runs inside the coroutine on the given dispatcher, not through the handler.
     * Once dispose has cancelled the scope, the launched body never runs, so the callback is never
     * called.
     */
    override fun read(device: PairedDevice, result: (AsyncResult<BroadcastAudioActivationState, SMError>) -> Unit) {
        launch {
            // Only the serial number identifies the device to the native layer.
            result(broadcastAudioActivationStateFeature.read(device.serialNumber).toAsyncResult { it.toBroadcastAudioActivationState() })
        }
    }

    private fun observeState() {
        launch {
            broadcastAudioActivationStateFeature.state.collect {
                // Each native emission is remapped against the fixed pairedDevices set given at
                // construction.
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    /**
     * After this, state stops updating.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BroadcastAudioActivationStateFeatureImpl."))
        cancel()
    }

    /**
     * Copies the enabled flag, the public type's only field.
     */
    private fun NativeBroadcastAudioActivationState.toBroadcastAudioActivationState() = BroadcastAudioActivationState(
        enabled = enabled,
    )
}
