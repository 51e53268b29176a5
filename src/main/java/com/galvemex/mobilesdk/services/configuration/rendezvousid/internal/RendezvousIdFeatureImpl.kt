/*
 * Connects a native rendezvous ID feature to the SDK's public interface. Reads run as coroutines
 * on the given dispatcher. The native per-serial state flow is mapped onto the paired devices and
 * mirrored into an Observable. Construction seeds the state and starts observing it, and dispose
 * cancels the shared scope.
 */
package com.galvemex.mobilesdk.services.configuration.rendezvousid.internal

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
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.RendezvousIdFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RendezvousIdFeatureImpl(
    private val rendezvousIdFeature: RendezvousIdFeature,
    internal val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : com.galvemex.mobilesdk.services.configuration.rendezvousid.RendezvousIdFeature,
    CoroutineScope {
    override val state: Observable<Map<PairedDevice, FeatureState>>

    /**
     * SupervisorJob stops one failing read from cancelling the state collector or other reads;
     * this is declared before init so the launch in observeState finds an initialized context.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override fun read(
        device: PairedDevice,
        result: (AsyncResult<String, SMError>) -> Unit,
    ) {
        // result is called from this coroutine on the dispatcher, not through handler, and after
        // dispose it may never be called.
        launch {
            val value = rendezvousIdFeature.read(device.serialNumber)
            result(value.toAsyncResult { it })
        }
    }

    init {
        // Seeded from the native current value so state is usable before the first collected
        // emission arrives.
        state =
            Observable(
                rendezvousIdFeature.state.value.toPairedDeviceState(pairedDevices),
                handler,
            )
        PrivacyLoggerImpl.info(TAG, Public("Initialize RendezvousIdFeature."))
        observeState()
    }

    // Mirrors every native state change into the public observable state.
    private fun observeState() {
        launch {
            rendezvousIdFeature.state.collect { newState ->
                state.value = newState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose RendezvousIdFeature."))
        // Cancels the scope, which ends the state collection started in init along with any reads
        // still running.
        cancel()
    }
}
