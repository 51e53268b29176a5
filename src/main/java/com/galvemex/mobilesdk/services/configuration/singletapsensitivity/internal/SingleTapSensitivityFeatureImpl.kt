/*
 * Exposes a native monitoring single-tap-sensitivity feature through the SDK interface, keyed by
 * paired devices instead of monitoring devices. Both observables start from the native feature's
 * current values. Coroutines then keep them in sync by collecting the native flows and translating
 * each emission. Updates run on the same scope and report back through a callback. Every coroutine
 * is a child of one SupervisorJob, so dispose stops collection and any pending update together.
 */
package com.galvemex.mobilesdk.services.configuration.singletapsensitivity.internal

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
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.internal.toCompTapSensitivity
import com.galvemex.mobilesdk.services.configuration.internal.toTapSensitivity
import com.galvemex.mobilesdk.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.device.MonitoringDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SingleTapSensitivityFeatureImpl(
    private val singleTapSensitivityFeature: com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SingleTapSensitivityFeature, CoroutineScope {

    /**
     * With a SupervisorJob, a failure in one launched child does not cancel the other collector or
     * pending updates; only dispose() cancels them all.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native feature's current value, so subscribers see data before the first
     * collected emission arrives.
     */
    override val state = Observable<Map<PairedDevice, FeatureState>>(
        singleTapSensitivityFeature.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    override val values = Observable<Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>>(
        singleTapSensitivityFeature.values.value.toTapSensitivityAsyncResult(),
        handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize SingleTapSensitivityFeature."))
        // Both collectors are launched asynchronously on the dispatcher, so no emission is applied
        // before init returns.
        observeValues()
        observeState()
    }

    override fun update(

            device: PairedDevice,
            sensitivity: TapSensitivity,
            result: (AsyncResult<Unit, SMError>) -> Unit

    ) {
        launch {
            // The callback runs on the dispatcher, not the caller's thread, and a native success
            // is mapped to Unit. If the scope is cancelled before the call finishes, the callback
            // is never invoked.
            result(
                singleTapSensitivityFeature.update(
                    serialNumber = device.serialNumber,
                    tapSensitivity = sensitivity.toCompTapSensitivity(),
                ).toAsyncResult {}
            )
        }
    }

    private fun observeState() {
        launch {
            // Collection runs until the flow completes or dispose() cancels the scope, translating
            // each emission against the fixed pairedDevices set.
            singleTapSensitivityFeature.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun observeValues() {
        launch {
            singleTapSensitivityFeature.values.collect {
                values.value = it.toTapSensitivityAsyncResult()
            }
        }
    }

    // Entries whose device is not among the paired devices are dropped.
    private fun Map<MonitoringDevice, Result<com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity>>.toTapSensitivityAsyncResult() =
        mapKeys { (device, _) ->
            device.getPairedDevice(pairedDevices)
        }.mapValues { (_, result) ->
            result.toAsyncResult { value -> value.toTapSensitivity() }
        }.filterNotNullKeys()

    /**
     * After cancel(), new launches in update() are cancelled before their body runs, so their
     * callbacks never fire.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose SingleTapSensitivityFeature."))
        cancel()
    }

}
