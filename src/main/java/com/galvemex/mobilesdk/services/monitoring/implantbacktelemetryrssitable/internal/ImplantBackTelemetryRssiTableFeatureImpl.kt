/*
 * Adapts the native RSSI table feature to the public SDK interface, running all its work as
 * coroutines in its own scope. Reads are addressed by serial number and mapped to public types
 * before reaching the handler. From construction until dispose, native state is mirrored into an
 * observable per-device map.
 */
package com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.internal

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
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTable
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.toImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature as NativeImplantBackTelemetryRssiTableFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImplantBackTelemetryRssiTableFeatureImpl(
    private val implantBackTelemetryRssiTable: NativeImplantBackTelemetryRssiTableFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : ImplantBackTelemetryRssiTableFeature,
    CoroutineScope {

    /**
     * SupervisorJob keeps a failing read from cancelling the state collector or other reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    /**
     * Seeded with the native state's current value so observers have a state before the first
     * emission.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(implantBackTelemetryRssiTable.state.value.toPairedDeviceState(pairedDevices), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantBackTelemetryRssiTableFeature."))
        // Started in init so state changes after construction are not missed.
        observeState()
    }

    override fun read(device: PairedDevice, result: (AsyncResult<List<ImplantBackTelemetryRssiTable>, SMError>) -> Unit) {
        launch {
            // The handler runs on the dispatcher's thread; the lambda converts only a successful
            // list, element by element.
            result(implantBackTelemetryRssiTable.read(device.serialNumber).toAsyncResult { implantBackTelemetryRssiTable -> implantBackTelemetryRssiTable.map { it.toImplantBackTelemetryRssiTable() } })
        }
    }

    private fun observeState() {
        launch {
            implantBackTelemetryRssiTable.state.collect {
                // Each emission replaces the whole map, recomputed for the fixed device set given
                // at construction.
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    /**
     * Dispose the implantBackTelemetryRssiTable feature and cancel its running coroutines.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantBackTelemetryRssiTableFeature."))
        // Cancels the scope's job, stopping the state collector and unfinished reads; later read
        // calls start no work.
        cancel()
    }
}
