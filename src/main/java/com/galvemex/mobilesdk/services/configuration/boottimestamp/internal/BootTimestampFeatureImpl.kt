/*
 * Adapts a native boot timestamp feature to the SDK interface. Writes are forwarded using the
 * device's serial number, and native state is mapped into a per-paired-device map held in an
 * observable that notifies on the given handler. All work runs in this object's own coroutine
 * scope: init starts collecting native state, and dispose cancels the scope.
 */
package com.galvemex.mobilesdk.services.configuration.boottimestamp.internal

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
import com.galvemex.mobilesdk.services.configuration.boottimestamp.BootTimestampFeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * Provides access to the boot timestamp feature.
 *
 * @param bootTimestampFeature Native boot timestamp feature
 * @param pairedDevices All paired devices
 * @param dispatcher coroutine dispatcher for internal usage
 * @param handler on which event should be notified
 */
internal class BootTimestampFeatureImpl(
    private val bootTimestampFeature: com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : CoroutineScope, BootTimestampFeature {

    /**
     * SupervisorJob stops one failed launch, such as a write that throws, from cancelling the
     * state collection or other writes.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native current value, so readers see a mapped state before the first
     * collected emission arrives.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        bootTimestampFeature.state.value.toPairedDeviceState(pairedDevices), handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BootTimestampFeature."))
        observeState()
    }

    /**
     * Returns immediately; the callback runs later in a coroutine on the dispatcher, not on the
     * handler.
     */
    override fun write(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val nativeError = bootTimestampFeature.write(device.serialNumber)
            result(nativeError.toAsyncResult { })
        }
    }

    private fun observeState() {
        launch {
            // Collection runs until dispose cancels the scope, and each native emission replaces
            // the whole map.
            bootTimestampFeature.state.collect { nativeState ->
                state.value = nativeState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    /**
     * Disposes of `BootTimestampFeatureImpl`. Cancels all running operations.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BootTimestampFeature."))
        // After this the job is cancelled, so state collection ends and later calls to write
        // launch coroutines whose bodies never run.
        cancel()
    }
}
