/*
 * Bridges a monitoring-side flight mode feature to the SDK interface, running its work as
 * coroutines on the injected dispatcher. The state observable starts from the underlying feature's
 * current value, then a collector replaces it with each later emission mapped onto the paired
 * devices. activate passes the device's serial number down and hands the converted result to the
 * callback from a coroutine. dispose cancels the scope, stopping collection and pending
 * activations.
 */
package com.galvemex.mobilesdk.services.configuration.flightmodeactivation.internal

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
import com.galvemex.mobilesdk.services.configuration.flightmodeactivation.FlightModeActivationFeature
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.FlightModeActivationFeature as CompFlightModeActivationFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FlightModeActivationFeatureImpl(
    private val compFlightModeActivation: CompFlightModeActivationFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : FlightModeActivationFeature, CoroutineScope {

    private val pairedDevices = pairedDevices

    /**
     * SupervisorJob keeps a failure in one launched coroutine, such as a single activation, from
     * cancelling the state collector or the other activations.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Mapped synchronously from the current value, so readers have a per-device state before the
     * collector's first emission.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(compFlightModeActivation.state.value.toPairedDeviceState(pairedDevices), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize FlightModeActivationFeature."))
        // Must run after state is initialized above, because the collector it starts writes to
        // state.
        observeState()
    }

    private fun observeState() {
        this.launch {
            compFlightModeActivation.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun activate(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        this.launch {
            val csResult = compFlightModeActivation.activate(device.serialNumber)
            // The success payload is replaced by Unit before the callback runs.
            result(csResult.toAsyncResult { Unit })
        }
    }

    /**
     * Disposes the feature, canceling any ongoing coroutines.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose FlightModeActivationFeature."))
        this.cancel()
    }
}
