/*
 * Adapts a native tap-sensitivity feature to the SDK interface for a fixed set of paired devices.
 * Construction starts two coroutines that collect the native state and values flows, convert
 * native device keys and results to SDK types, and publish them to Observables built with the
 * handler. update runs the native update in a coroutine and sends the converted result to the
 * callback. dispose cancels the scope, which stops both collectors and any pending updates.
 */
package com.galvemex.mobilesdk.services.configuration.tabsensitivity.internal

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
import com.galvemex.mobilesdk.services.configuration.tabsensitivity.TapSensitivityFeature
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class TapSensitivityFeatureImpl(
    private val tapSensitivityFeature: com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivityFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : TapSensitivityFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failing child, such as one update, from cancelling the collectors or
     * other updates.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native current value, so readers see a state before the collector first
     * emits.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(tapSensitivityFeature.state.value.toPairedDeviceState(pairedDevices), handler)

    /**
     * Stays empty until the native values flow first emits.
     */
    override val values: Observable<Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>> = Observable(mapOf(), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize TapSensitivityFeature."))

        // The collectors write to state and values, so those properties must stay declared above
        // this init block.
        observeValues()
        observeState()
    }

    override fun update(
        device: PairedDevice,
        sensitivity: TapSensitivity,
        result: (result: AsyncResult<Unit, SMError>) -> Unit
    ) {
        // The callback runs on the dispatcher, not the handler; after dispose the coroutine is
        // cancelled before it starts, so the callback never runs.
        launch {
            val updateResult = tapSensitivityFeature.update(
                serialNumber = device.serialNumber,
                tapSensitivity = sensitivity.toCompTapSensitivity()
            )

            // The empty lambda drops the native success payload and yields Unit.
            result(updateResult.toAsyncResult { })
        }
    }

    private fun observeState() {
        launch {
            tapSensitivityFeature.state.collect { featureCompState ->
                state.value = featureCompState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun observeValues() {
        launch {
            // Native keys that map to null are dropped by filterNotNullKeys; if two keys map to
            // the same paired device, mapKeys keeps the last.
            tapSensitivityFeature.values.collect { tapSensitivity ->
                values.value = tapSensitivity
                    .mapKeys { (device, _) -> device.getPairedDevice(pairedDevices) }
                    .mapValues { (_, result) -> result.toAsyncResult { it.toTapSensitivity() } }
                    .filterNotNullKeys()
            }
        }
    }

    /**
     * Irreversible: later update calls launch into a cancelled scope and do nothing.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose TapSensitivityFeature."))

        cancel()
    }
}
