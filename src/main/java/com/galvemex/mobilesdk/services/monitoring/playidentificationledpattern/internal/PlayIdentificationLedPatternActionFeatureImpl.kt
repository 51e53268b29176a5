/*
 * Adapts the native identification LED pattern feature to SDK types. The native state, filtered
 * through the paired devices, seeds an Observable, and a coroutine started at construction copies
 * each later native update into it. play sends a device's serial number to the native feature on a
 * new coroutine and hands the converted result to the caller's callback. Everything runs in one
 * scope that dispose cancels.
 */
package com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.internal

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
import com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class PlayIdentificationLedPatternActionFeatureImpl(
    private val playIdentificationLedPatternActionFeature: com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : PlayIdentificationLedPatternActionFeature, CoroutineScope {

    /**
     * SupervisorJob isolates failures, so an error in one play request leaves the state collector
     * and other requests running.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Starts from the native current value so the Observable holds a state before the collector
     * runs.
     */
    override val state = Observable<Map<PairedDevice, FeatureState>>(
        playIdentificationLedPatternActionFeature.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    /**
     * Placed after state because init blocks run in declaration order, and the collector writes to
     * state.
     */
    init {
        observeState()
    }

    private fun observeState() {
        launch {
            playIdentificationLedPatternActionFeature.state.collect { state ->
                this@PlayIdentificationLedPatternActionFeatureImpl.state.value = state.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun play(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // The callback is invoked on this scope's dispatcher. toAsyncResult discards any success
        // payload, leaving only success or the error.
        launch {
            result(
                playIdentificationLedPatternActionFeature
                    .play(device.serialNumber)
                    .toAsyncResult { Unit }
            )
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose PlayIdentificationLedPatternActionFeatureImpl."))
        // Cancels the scope, ending state mirroring; play calls made afterwards launch into a
        // cancelled scope and never invoke their callback.
        cancel()
    }

}
