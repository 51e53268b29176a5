/*
 * Adapts a native Bluetooth Classic pairing feature to the public interface. Reads and state
 * mirroring run as coroutines in one scope on the given dispatcher. dispose cancels that scope,
 * which stops updates, and any later read then launches nothing.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature as NativeBluetoothClassicPairingAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState as NativeBluetoothClassicPairingState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BluetoothClassicPairingAvailabilityFeatureImpl(
    private val bluetoothClassicPairingAvailability: NativeBluetoothClassicPairingAvailabilityFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : BluetoothClassicPairingAvailabilityFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failing read from cancelling the state collector.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded with the native current value so observers have one before the collector's first
     * update.
     */
    override val state = Observable(bluetoothClassicPairingAvailability.state.value.toFeatureState(), handler)

    override fun read(result: (AsyncResult<BluetoothClassicPairingState, SMError>) -> Unit) {
        // Returns immediately; the callback runs later from a coroutine on the scope's dispatcher.
        launch {
            result(bluetoothClassicPairingAvailability.read().toAsyncResult {
                it.toBluetoothClassicPairingState()
            })
        }
    }

    /**
     * Must follow the coroutineContext and state declarations, since initializers run in textual
     * order.
     */
    init {
        launch {
            // Runs until the scope is cancelled, converting each native emission.
            bluetoothClassicPairingAvailability.state.collect {
                state.value = it.toFeatureState()
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BluetoothClassicPairingAvailability."))
        // Also cancels in-flight reads, whose callbacks are then not invoked.
        cancel()
    }

    private fun NativeBluetoothClassicPairingState.toBluetoothClassicPairingState() =
        BluetoothClassicPairingState(isPairedWithBluetoothClassic)
}
