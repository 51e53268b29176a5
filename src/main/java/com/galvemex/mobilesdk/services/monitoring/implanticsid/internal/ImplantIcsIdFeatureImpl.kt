/*
 * Adapts the native monitoring ICSID feature to the SDK's ImplantIcsIdFeature interface for a
 * fixed set of paired devices. It owns a coroutine scope built from the given dispatcher. One
 * long-running coroutine mirrors the native state into an Observable keyed by PairedDevice. Each
 * read call launches its own coroutine, which queries the native feature by serial number and maps
 * the reply. dispose cancels the scope, ending both.
 */
package com.galvemex.mobilesdk.services.monitoring.implanticsid.internal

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
import com.galvemex.mobilesdk.services.monitoring.ImplantIcsId
import com.galvemex.mobilesdk.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ImplantIcsIdFeatureImpl(
    private val implantIcsIdFeature: com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : ImplantIcsIdFeature, CoroutineScope {

    /**
     * SupervisorJob keeps one failing read from cancelling the state collection or other reads
     * running in this scope.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    //region state

    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        value = implantIcsIdFeature.state.value.toPairedDeviceState(pairedDevices),
        handler = handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantIcsIdFeatureImpl."))
    }

    private fun observeState() {
        launch {
            implantIcsIdFeature.state.collect { state.value = it.toPairedDeviceState(pairedDevices) }
        }
    }

    //endregion

    //region Fetching

    override fun read(device: PairedDevice, result: (AsyncResult<ImplantIcsId?, SMError>) -> Unit) {
        launch {
            // The callback is invoked from this coroutine on the dispatcher. A successful native
            // result is turned into an ImplantIcsId only through the transform passed to
            // toAsyncResult.
            result(implantIcsIdFeature.read(device.serialNumber).toAsyncResult { it.toImplantIcsId() })
        }
    }

    //endregion

    //region Initialization

    init {
        // This must run after the state property initializer, because init blocks and initializers
        // execute in textual order; moving it higher would collect into a state that is not yet
        // set.
        observeState()
    }

    //endregion

    //region Mapping

    private fun ImplantIcsIdInfo.toImplantIcsId() = ImplantIcsId(icsIdArray)

    //endregion

    //region Cleanup

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantIcsIdFeatureImpl."))
        // Cancels the SupervisorJob, and with it the state collection and any read coroutine still
        // running in this scope.
        cancel()
    }

    //endregion
}
