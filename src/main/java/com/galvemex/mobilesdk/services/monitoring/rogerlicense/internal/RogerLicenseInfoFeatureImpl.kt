/*
 * Adapts a native Roger license feature to the SDK interface, running everything in a coroutine
 * scope built from the given dispatcher and a SupervisorJob. At construction it starts mirroring
 * the native per-serial state into an Observable keyed by the given paired devices and posted
 * through the handler. Each read calls the native feature with the device's serial number, then
 * converts the result and both statuses into SDK types before invoking the callback. dispose
 * cancels the scope, which stops state mirroring and any reads still running.
 */
package com.galvemex.mobilesdk.services.monitoring.rogerlicense.internal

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
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseStatus
import com.galvemex.mobilesdk.services.monitoring.rogerlicense.RogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfo as NativeRogerLicenseInfo
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature as NativeRogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseStatus as NativeRogerLicenseStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class RogerLicenseInfoFeatureImpl(
    private val rogerLicenseInfo: NativeRogerLicenseInfoFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : RogerLicenseInfoFeature, CoroutineScope {
    /**
     * SupervisorJob keeps a failure in one read or in state collection from cancelling the other
     * children of this scope.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    /**
     * Seeded from the native state's current value so observers see a value before the first
     * collected update.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(rogerLicenseInfo.state.value.toPairedDeviceState(pairedDevices), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RogerLicenseInfo."))
        // Must run after state is initialized, since the collector writes to it.
        observeState()
    }

    override fun read(device: PairedDevice, result: (AsyncResult<RogerLicenseInfo, SMError>) -> Unit) {
        // The callback runs on the dispatcher, not the handler; after dispose the launched
        // coroutine is cancelled and result is never called.
        launch {
            result(
                rogerLicenseInfo.read(device.serialNumber).toAsyncResult { it.toRogerLicenseInfo() }
            )
        }
    }

    private fun observeState() {
        launch { rogerLicenseInfo.state.collect { state.value = it.toPairedDeviceState(pairedDevices) } }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose RogerLicenseInfoFeatureImpl."))
        cancel()
    }

    private fun NativeRogerLicenseInfo.toRogerLicenseInfo(): RogerLicenseInfo =
        RogerLicenseInfo(schoolStatus = schoolStatus.toRogerLicenseStatus(), adultStatus = adultStatus.toRogerLicenseStatus())

    /**
     * Exhaustive when without else, so a new native status fails to compile until mapped here.
     */
    private fun NativeRogerLicenseStatus.toRogerLicenseStatus(): RogerLicenseStatus = when (this) {
        NativeRogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NOT_INSTALLED
        NativeRogerLicenseStatus.INSTALLED -> RogerLicenseStatus.INSTALLED
        NativeRogerLicenseStatus.LOCKED -> RogerLicenseStatus.LOCKED
        NativeRogerLicenseStatus.BOOKED -> RogerLicenseStatus.BOOKED
    }
}
