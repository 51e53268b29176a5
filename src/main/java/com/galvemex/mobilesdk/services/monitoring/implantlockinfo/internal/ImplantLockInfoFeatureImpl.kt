/*
 * Adapts a native implant lock info feature to the SDK interface, running all work in its own
 * coroutine scope built from the given dispatcher and a SupervisorJob. Construction seeds an
 * Observable with the native state's current value mapped onto the paired devices, then launches a
 * collector that keeps mirroring later native changes. read queries the native feature by the
 * device's serial number and converts its result into an AsyncResult. dispose cancels the scope,
 * which stops the collector.
 */
package com.galvemex.mobilesdk.services.monitoring.implantlockinfo.internal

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
import com.galvemex.mobilesdk.services.monitoring.ImplantLockInfo
import com.galvemex.mobilesdk.services.monitoring.ImplantLockState
import com.galvemex.mobilesdk.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfo as NativeImplantLockInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature as NativeImplantLockInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockState as NativeImplantLockState

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

internal class ImplantLockInfoFeatureImpl(
    private val implantLockInfoFeature: NativeImplantLockInfoFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : ImplantLockInfoFeature, CoroutineScope {

    /**
     * With a SupervisorJob, a failing launched coroutine, such as one read, does not cancel the
     * scope or its siblings, such as the state collector.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * The native value is read synchronously here, so the state holds a mapped value before the
     * collector's first emission arrives.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        value = implantLockInfoFeature.state.value.toPairedDeviceState(pairedDevices),
        handler = handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantLockInfoFeatureImpl."))
        // The init block follows the state property, so the collector starts only after state has
        // been assigned.
        observeState()
    }

    // Mirrors the native feature state onto the paired devices of this feature.
    private fun observeState() {
        launch {
            implantLockInfoFeature.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun read(device: PairedDevice, result: (AsyncResult<ImplantLockInfo, SMError>) -> Unit) {
        launch {
            // The callback runs inside the launched coroutine on the dispatcher, not on the
            // caller's thread.
            val implantLockInfo = implantLockInfoFeature.read(device.serialNumber)
            // The lambda converts only the native lock info; toAsyncResult does the wrapping.
            result(implantLockInfo.toAsyncResult { it.toImplantLockInfo() })
        }
    }

    private fun NativeImplantLockInfo.toImplantLockInfo() = ImplantLockInfo(
        lockState = implantLockState.toImplantLockState(),
        unlockCount = unlockCount
    )

    /**
     * The when has no else branch, so a new native lock state will not compile until it is mapped
     * here.
     */
    private fun NativeImplantLockState.toImplantLockState() = when (this) {
        NativeImplantLockState.UNLOCKED -> ImplantLockState.UNLOCKED
        NativeImplantLockState.LOCKED -> ImplantLockState.LOCKED
        NativeImplantLockState.LOCKED_AND_STIMULATING -> ImplantLockState.LOCKED_AND_STIMULATING
        NativeImplantLockState.LOCKED_WRONG_IMPLANT -> ImplantLockState.LOCKED_WRONG_IMPLANT
        NativeImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_DENSITY -> ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_DENSITY
        NativeImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_BALANCE -> ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_BALANCE
        NativeImplantLockState.HALTED_AND_LOCKED -> ImplantLockState.HALTED_AND_LOCKED
        NativeImplantLockState.HALTED_AND_UNLOCKED -> ImplantLockState.HALTED_AND_UNLOCKED
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantLockInfoFeatureImpl."))
        // After this, later read calls launch into a cancelled scope, so their body does not run
        // and their callback is never invoked.
        cancel()
    }
}
