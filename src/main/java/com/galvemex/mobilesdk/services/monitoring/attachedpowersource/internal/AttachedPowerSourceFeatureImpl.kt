/*
 * Adapts a native attached-power-source feature to the SDK's AttachedPowerSourceFeature and runs
 * its work as coroutines in its own scope. Construction seeds the per-device state from the native
 * state's current value, then launches a collector that keeps it in step. Each read launches a
 * coroutine that calls the native read with the device serial number, converts the native box to
 * the SDK box and passes the result to the caller's closure. dispose cancels the scope, which
 * stops the collector and any read still running.
 */
package com.galvemex.mobilesdk.services.monitoring.attachedpowersource.internal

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
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSource
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSourceBox
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSource as NativeAttachedPowerSource
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceBox as NativeAttachedPowerSourceBox
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature as NativeAttachedPowerSourceFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AttachedPowerSourceFeatureImpl(
    private val attachedPowerSource: NativeAttachedPowerSourceFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : AttachedPowerSourceFeature, CoroutineScope {

    /**
     * Seeded from the native state's current value, so it holds a per-device mapping before the
     * collector launched in init emits.
     */
    override val state: com.galvemex.mobilesdk.common.Observable<Map<PairedDevice, FeatureState>> =
        Observable(
            attachedPowerSource.state.value.toPairedDeviceState(pairedDevices),
            handler
        )

    /**
     * The SupervisorJob keeps one failed child, such as a read, from cancelling the state
     * collector or other reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AttachedPowerSourceFeature."))
        // Must follow the initializers above, since the collector writes to state.
        observeState()
    }

    override fun read(
        device: PairedDevice,
        result: (AsyncResult<AttachedPowerSourceBox, SMError>) -> Unit
    ) {
        launch {
            // The result closure is called from this coroutine on the dispatcher.
            val value = attachedPowerSource.read(device.serialNumber)
            result(value.toAsyncResult {
                toAttachedPowerBox(it)
            })
        }
    }

    private fun observeState() {
        launch {
            attachedPowerSource.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose AttachedPowerSourceFeatureImpl."))
        // Once the job is cancelled, later reads launch coroutines that never run, so their
        // closures are never called.
        cancel()
    }

    private fun toAttachedPowerBox(box: NativeAttachedPowerSourceBox) =
        AttachedPowerSourceBox(
            attachedPowerSource = box.attachedPowerSource.toAttachedPowerSource(),
        )

    private fun NativeAttachedPowerSource.toAttachedPowerSource(): AttachedPowerSource {
        // This is an exhaustive when with no else branch, so a new native constant fails
        // compilation here instead of being mapped silently.
        return when (this) {
            NativeAttachedPowerSource.RECHARGEABLE -> AttachedPowerSource.RECHARGEABLE
            NativeAttachedPowerSource.NON_RECHARGEABLE -> AttachedPowerSource.NON_RECHARGEABLE
            NativeAttachedPowerSource.FITTING_DEVICE -> AttachedPowerSource.FITTING_DEVICE
        }
    }
}
