/*
 * Adapts a native conditioning feature to the SDK interface, running its work on a coroutine scope
 * built from the given dispatcher. Construction seeds an Observable with the native state's
 * current value mapped over the paired devices, then keeps it current by collecting the native
 * state flow. Starting conditioning passes on the duration and the device serial number, then
 * converts the native outcome into an AsyncResult for the callback. dispose cancels the scope,
 * which ends the collection and any launched calls still running.
 */
package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.conditioning.internal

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
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Concrete implementation of [ImplantConditioningFeature].
 */
internal class ImplantConditioningFeatureImpl(
    internal val implantConditioningFeature:
    com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature,
    internal val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : ImplantConditioningFeature, CoroutineScope {

    /**
     * SupervisorJob means one failed launch, such as a start call that throws, does not cancel the
     * state collection or other calls.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(implantConditioningFeature.state.value.toPairedDeviceState(pairedDevices), handler)

    /**
     * This block runs after state is assigned, because properties initialize in declaration order
     * and the collector writes to state.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantConditioningFeatureImpl."))
        observeState()
    }

    /**
     * Starts observing the state StateFlow of the ImplantConditioningFeature.
     */
    private fun observeState() {
        // Collecting a StateFlow never completes on its own, so this runs until dispose cancels
        // the scope.
        launch {
            implantConditioningFeature.state.collect { state ->
                this@ImplantConditioningFeatureImpl.state.value = state.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun startImplantConditioning(
        duration: UShort,
        device: PairedDevice,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    ) {
        launch {
            // The UShort to Short conversion keeps the bits, so a duration of 40000 arrives as
            // -25536.
            val conditioningResult = implantConditioningFeature.startImplantConditioning(duration.toShort(), device.serialNumber)
            result(conditioningResult.toAsyncResult { Unit })
        }
    }

    /**
     * Disposes the ImplantConditioningFeatureImpl.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantConditioningFeatureImpl."))
        // This cancels the scope's job, so later launches never run their body and their result
        // callbacks are never called.
        cancel()
    }
}
