/*
 * Adapts a component-level double tap feature to the SDK's per-device API. The constructor starts
 * two collectors on this object's own scope. They turn component values and states into maps keyed
 * by PairedDevice and publish them through Observables bound to the given handler. update runs the
 * component call in the same scope and passes the converted outcome to the caller's callback.
 * dispose cancels the scope, which ends both collectors.
 */
package com.galvemex.mobilesdk.services.configuration.doubletapcontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.getPairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.doubletapcontrol.DoubleTapActionFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature as CompDoubleTapActionFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class DoubleTapActionFeatureImpl(
    private val doubleTapAction: CompDoubleTapActionFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : DoubleTapActionFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the collectors or
     * other updates.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the component's current state, so observers see availability before the first
     * collected emission.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        value = doubleTapAction.state.value.toPairedDeviceState(pairedDevices),
        handler = handler
    )

    /**
     * Stays empty until the component's values flow first emits.
     */
    override val values: Observable<Map<PairedDevice, AsyncResult<DoubleTapAction, SMError>>> =
        Observable(emptyMap(), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize DoubleTapActionFeature."))
        // The collectors start only after state and values exist, because those properties are
        // declared above this block.
        observeValues()
        observeState()
    }

    private fun observeValues() {
        launch {
            // Keys that getPairedDevice maps to null are removed by filterNotNullKeys, so only
            // devices resolved against pairedDevices are published.
            doubleTapAction.values
                .collect { values ->
                    values.mapKeys { it.key.getPairedDevice(pairedDevices) }
                        .mapValues { it.value.toAsyncResult { action -> action.toDoubleTapAction() } }
                        .filterNotNullKeys()
                        .also { this@DoubleTapActionFeatureImpl.values.value = it }
                }
        }
    }

    private fun observeState() {
        launch {
            doubleTapAction.state
                .collect { state ->
                    state.toPairedDeviceState(pairedDevices)
                        .also { this@DoubleTapActionFeatureImpl.state.value = it }
                }
        }
    }

    override fun update(
        device: PairedDevice,
        action: DoubleTapAction,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        launch {
            // The device is addressed by its serial number. The callback runs on this scope's
            // dispatcher, not on the handler.
            doubleTapAction.update(device.serialNumber, action.toCompDoubleTapAction())
                .toAsyncResult { }
                .also { result(it) }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose DoubleTapActionFeature."))
        // After cancellation, pending updates may never call their callbacks, and later update
        // calls do not run.
        cancel()
    }
}
