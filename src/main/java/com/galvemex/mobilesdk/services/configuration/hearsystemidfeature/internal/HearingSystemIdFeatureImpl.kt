/*
 * Wraps a native hearing-system-ID feature for a fixed set of paired devices, publishing
 * per-device state through an Observable and delivering reads through callbacks. The Observable is
 * seeded from the native state's current value, and a coroutine then maps each later native
 * emission onto the paired devices. Reads and state collection both run in this class's own
 * coroutine scope, which dispose cancels.
 */
package com.galvemex.mobilesdk.services.configuration.hearsystemidfeature.internal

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
import com.galvemex.mobilesdk.services.configuration.hearsystemidfeature.HearingSystemIdFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.HearingSystemIdFeature as HearingSystemIdNativeFeature

internal class HearingSystemIdFeatureImpl(
    private val hearingSystemIdFeature: HearingSystemIdNativeFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : HearingSystemIdFeature, CoroutineScope {
    /**
     * SupervisorJob keeps one failing read from cancelling the scope, so state collection and
     * other reads continue.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        hearingSystemIdFeature.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize HearingSystemIdFeature."))
        // Runs after the property initializers, so the collector writes into an already built
        // state.
        observeState()
    }

    override fun read(device: PairedDevice, result: AsyncResult<String, SMError>.() -> Unit) {
        launch {
            // The callback runs inside this coroutine on the dispatcher, not on the handler.
            hearingSystemIdFeature.read(device.serialNumber).toAsyncResult {
                // Identity mapping passes the native string through unchanged.
                it
            }.also(result)
        }
    }

    private fun observeState() {
        launch {
            hearingSystemIdFeature.state.collect { state.value = it.toPairedDeviceState(pairedDevices) }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose HearingSystemIdFeature."))
        // Cancelling the scope stops state collection and any reads still pending.
        cancel()
    }
}
