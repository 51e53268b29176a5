/*
 * Mirrors a native digital listening check mode feature for a fixed set of paired devices and
 * forwards writes to it. Construction starts one coroutine that collects the native state flow and
 * maps each emission into a per-device map held in a handler-backed Observable. Writes run as
 * separate coroutines on the same scope and report through a callback. dispose cancels the scope,
 * ending collection and pending writes.
 */
package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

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
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature as NativeDigitalListeningCheckModeFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class DigitalListeningCheckModeFeatureImpl(
    private val digitalListeningMode: NativeDigitalListeningCheckModeFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : DigitalListeningCheckModeFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failed write coroutine from cancelling its siblings, including the
     * long-running state collector.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native state's current value, so observers have a map before the first
     * collected emission.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(
            digitalListeningMode.state.value.toPairedDeviceState(pairedDevices),
            handler,
        )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize DigitalListeningCheckModeFeature."))
        // Must follow the state initializer above, because the collector assigns to state.
        observeState()
    }

    private fun observeState() {
        launch {
            digitalListeningMode.state.collect { featureState ->
                state.value = featureState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    /**
     * The callback runs on the dispatcher's coroutine, not on the handler. After dispose, launch
     * starts nothing and the callback never fires.
     */
    override fun write(device: PairedDevice, action: DigitalListeningCheckModeAction, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val asyncResult = digitalListeningMode.write(device.serialNumber, action.toCompDigitalListeningCheckModeAction())
            result(asyncResult.toAsyncResult { })
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose DigitalListeningCheckModeFeatureImpl."))
        cancel()
    }
}
