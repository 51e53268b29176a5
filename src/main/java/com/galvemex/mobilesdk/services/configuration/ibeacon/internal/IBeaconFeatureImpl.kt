/*
 * Wraps a native iBeacon feature for the SDK's paired devices, mirroring its state and forwarding
 * disable requests to it. The state Observable is seeded from the native state's current value,
 * then a coroutine started at construction collects every native emission, maps it with
 * toPairedDeviceState and assigns it. disableUntilNextReboot runs the native call in a coroutine,
 * passing the device's serial number, and reports back through the callback. All work runs in one
 * scope, so dispose stops both state mirroring and pending calls.
 */
package com.galvemex.mobilesdk.services.configuration.ibeacon.internal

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
import com.galvemex.mobilesdk.services.configuration.ibeacon.IBeaconFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class IBeaconFeatureImpl(
    private val iBeacon: com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) :
    IBeaconFeature, CoroutineScope {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so an exception in a
     * disable call does not stop state collection.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        iBeacon.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize IBeaconFeature."))

        // The state property is declared above this block, so it is already initialized before
        // collection starts writing to it.
        observeState()
    }

    private fun observeState() {
        launch {
            iBeacon.state.collect { nativeState ->
                state.value = nativeState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun disableUntilNextReboot(
        device: PairedDevice,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        // The callback runs inside this coroutine on the constructor's dispatcher, and the native
        // result's success value is replaced with Unit.
        launch {
            result(
                iBeacon.disableUntilNextReboot(
                    device.serialNumber
                ).toAsyncResult { Unit }
            )
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose IBeaconFeature."))
        // Once the scope is cancelled, later launches never run their body, so
        // disableUntilNextReboot calls made after dispose never invoke their callback.
        cancel()
    }
}
