/*
 * Wraps a native implant measurement feature behind the SDK's callback API, scoped to a fixed set
 * of paired devices. Each public operation launches a coroutine that calls the native suspend
 * function with the device's serial number, converts the native result with toAsyncResult, and
 * passes it to the caller's callback. A long-running collector mirrors the native state flow into
 * an Observable keyed by paired device. The conditioning and impedance sub-features are created
 * lazily with the same devices, dispatcher and handler. dispose tears down any created
 * sub-features and then cancels every coroutine this object started.
 */
package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.internal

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
import com.galvemex.mobilesdk.services.common.internal.extensions.getIfInitialized
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementError
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementInfo
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementState
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.conditioning.internal.ImplantConditioningFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.internal.ImplantImpedancesMeasurementFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementError as NativeImplantMeasurementError
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature as NativeImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementInfo as NativeImplantMeasurementInfo
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementState as NativeImplantMeasurementState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImplantMeasurementFeatureImpl(private val implantMeasurementFeature: NativeImplantMeasurementFeature, private val pairedDevices: Set<PairedDevice>, dispatcher: CoroutineDispatcher, handler: Handler) : ImplantMeasurementFeature, CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, such as the
     * state collector. A single cancel() in dispose still stops them all.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * The native flow's current value seeds this property at construction, so observers can read a
     * mapped value before the collector's first emission arrives.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(implantMeasurementFeature.state.value.toPairedDeviceState(pairedDevices), handler)

    /**
     * The sub-feature is built on first access only. dispose checks whether it was initialized, so
     * a sub-feature that was never used is never created.
     */
    override val implantConditioning: ImplantConditioningFeatureImpl by lazy { ImplantConditioningFeatureImpl(implantMeasurementFeature.implantConditioning, pairedDevices, dispatcher, handler) }
    override val implantImpedancesMeasurement: ImplantImpedancesMeasurementFeatureImpl by lazy { ImplantImpedancesMeasurementFeatureImpl(implantMeasurementFeature.implantImpedancesMeasurement, pairedDevices, dispatcher, handler) }

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantMeasurementFeatureImpl."))
        // This must stay below the coroutineContext and state declarations. Initializers run in
        // textual order, so moving it up would launch without a context or assign to an
        // uninitialized state.
        observeState()
    }

    private fun observeState() {
        launch {
            // collect does not return while the native flow is active. It ends only when dispose
            // cancels the scope. Each emission is remapped for all of pairedDevices.
            implantMeasurementFeature.state.collect { featureState ->
                state.value = featureState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    /**
     * The callback runs inside the launched coroutine on the dispatcher, not through the handler.
     * A caller that touches UI from it must switch threads itself.
     */
    override fun enterImplantMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            // The success payload is discarded with { Unit }. Only success or failure reaches the
            // caller, and any failure is carried as SMError by toAsyncResult.
            val asyncResult = implantMeasurementFeature.enterImplantMeasurement(serialNumber = device.serialNumber).toAsyncResult { Unit }
            result(asyncResult)
        }
    }

    override fun readImplantMeasurementInfo(device: PairedDevice, result: (AsyncResult<ImplantMeasurementInfo, SMError>) -> Unit) {
        launch {
            val nativeResult = implantMeasurementFeature.readImplantMeasurementInfo(serialNumber = device.serialNumber)
            // The mapping lambda runs only on the success value. Failures pass through without
            // calling implantMeasurementInfo.
            val asyncResult = nativeResult.toAsyncResult { nativeImplantMeasurementInfo ->
                nativeImplantMeasurementInfo.implantMeasurementInfo()
            }
            result(asyncResult)
        }
    }

    private fun NativeImplantMeasurementInfo.implantMeasurementInfo(): ImplantMeasurementInfo =
        ImplantMeasurementInfo(state = state.toState(), error = error.toError())

    /**
     * The when has no else branch. Adding a constant to the native enum therefore breaks
     * compilation here until it is mapped.
     */
    private fun NativeImplantMeasurementError.toError(): ImplantMeasurementError =
        when (this) {
            NativeImplantMeasurementError.NONE -> ImplantMeasurementError.NONE
            NativeImplantMeasurementError.GENERAL -> ImplantMeasurementError.GENERAL
            NativeImplantMeasurementError.UNLOCKED -> ImplantMeasurementError.UNLOCKED
            NativeImplantMeasurementError.BACK_TELEMETRY -> ImplantMeasurementError.BACK_TELEMETRY
            NativeImplantMeasurementError.INVALID_TANK_VOLTAGE -> ImplantMeasurementError.INVALID_TANK_VOLTAGE
            NativeImplantMeasurementError.INCORRECT_IMPLANT -> ImplantMeasurementError.INCORRECT_IMPLANT
        }

    /**
     * Every native state maps one-to-one to the SDK state of the same name. NULL and ERROR are
     * passed through as ordinary states rather than as failures.
     */
    private fun NativeImplantMeasurementState.toState(): ImplantMeasurementState =
        when (this) {
            NativeImplantMeasurementState.NULL -> ImplantMeasurementState.NULL
            NativeImplantMeasurementState.IDLE -> ImplantMeasurementState.IDLE
            NativeImplantMeasurementState.CONDITIONING -> ImplantMeasurementState.CONDITIONING
            NativeImplantMeasurementState.CONDITIONING_DONE -> ImplantMeasurementState.CONDITIONING_DONE
            NativeImplantMeasurementState.IMPEDANCE_MEASURING -> ImplantMeasurementState.IMPEDANCE_MEASURING
            NativeImplantMeasurementState.IMPEDANCE_MEASUREMENT_DONE -> ImplantMeasurementState.IMPEDANCE_MEASUREMENT_DONE
            NativeImplantMeasurementState.NRI_MEASURING -> ImplantMeasurementState.NRI_MEASURING
            NativeImplantMeasurementState.NRI_MEASUREMENT_DONE -> ImplantMeasurementState.NRI_MEASUREMENT_DONE
            NativeImplantMeasurementState.BATTERY_MEASURING -> ImplantMeasurementState.BATTERY_MEASURING
            NativeImplantMeasurementState.BATTERY_MEASUREMENT_DONE -> ImplantMeasurementState.BATTERY_MEASUREMENT_DONE
            NativeImplantMeasurementState.ERROR -> ImplantMeasurementState.ERROR
        }

    override fun stopImplantMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val asyncResult = implantMeasurementFeature.stopImplantMeasurement(serialNumber = device.serialNumber).toAsyncResult { Unit }
            result(asyncResult)
        }
    }

    override fun exitImplantMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val asyncResult = implantMeasurementFeature.exitImplantMeasurement(serialNumber = device.serialNumber).toAsyncResult { Unit }
            result(asyncResult)
        }
    }

    /**
     * After cancel(), later calls to the public methods launch into a cancelled scope, so their
     * callbacks are not invoked. The state observable also keeps its last value.
     */
    fun dispose() {
        // Children are disposed before this scope is cancelled. The safe call skips any
        // sub-feature for which getIfInitialized returns null.
        this::implantConditioning.getIfInitialized()?.dispose()
        this::implantImpedancesMeasurement.getIfInitialized()?.dispose()
        PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantMeasurementFeatureImpl."))
        cancel()
    }
}
