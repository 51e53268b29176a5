/*
 * Adapts the native beep feature to SDK types. The native state, mapped onto the paired devices,
 * seeds an Observable that a coroutine keeps updating. playBeep passes a device's serial number to
 * the native feature and returns the converted outcome through a callback. Both run in one
 * coroutine scope, which dispose cancels.
 */
package com.galvemex.mobilesdk.services.monitoring.playbeepaction.internal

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
import com.galvemex.mobilesdk.services.monitoring.playbeepaction.PlayBeepActionFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class PlayBeepActionFeatureImpl(
    private val playBeepActionFeature: com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : PlayBeepActionFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failed beep request from cancelling the state collector or other
     * requests.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native current value so readers see a state before the collector's first
     * update.
     */
    override val state = Observable<Map<PairedDevice, FeatureState>>(
        playBeepActionFeature.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    /**
     * Must follow the state declaration, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        observeState()
    }

    private fun observeState() {
        launch {
            playBeepActionFeature.state.collect { state ->
                this@PlayBeepActionFeatureImpl.state.value = state.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun playBeep(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(
                playBeepActionFeature
                    .playBeep(device.serialNumber)
                    .toAsyncResult { Unit }
            )
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose PlayBeepActionFeatureImpl."))
        // Stops the state collector; playBeep calls made afterwards launch into a cancelled scope,
        // so their callback does not run.
        cancel()
    }

}
