/*
 * Connects the eMonitoring feature to a LoganMonitoringService. The per-device feature state
 * follows the service's eMonitoring feature state, and read forwards to the service's full
 * wearing-time JSON capture. Construction seeds the state from the service's current value, then
 * registers an observer on a coroutine so later changes are copied in. read runs only when the
 * owning service's disposal check lets it through. dispose unregisters the observer and cancels
 * the coroutine scope.
 */
package com.galvemex.mobilesdk.services.monitoring.emonitoring.internal

import android.os.Handler
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toPairedDeviceState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LdsEmonitoringFeatureImpl(
    private val loganMonitoringService: LoganMonitoringService,
    val pairedDevices: Set<PairedDevice>,
    private val service: MonitoringServiceImpl,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : EmonitoringFeature, CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; dispose
     * cancels all of them together.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    override val state: Observable<Map<PairedDevice, FeatureState>>
    internal var deviceStateObserverToken: ObserverToken? = null

    init {
        // Seeded synchronously so state already has a value before the registration launched in
        // observeState runs.
        this.state =
            Observable(
                value = loganMonitoringService.eMonitoringFeatureState.value.toPairedDeviceState(pairedDevices),
                handler = handler
            )

        PrivacyLoggerImpl.info(TAG, Public("Initialize EmonitoringFeature"))

        observeState()
    }

    private fun observeState() {
        launch {
            // The token is kept so dispose can unregister. Each callback maps the service's state
            // onto the paired devices and stores the result in state.
            deviceStateObserverToken =
                loganMonitoringService.eMonitoringFeatureState
                    .register(true) {
                        this@LdsEmonitoringFeatureImpl.state.value =
                            it.toPairedDeviceState(pairedDevices)
                    }
        }
    }

    @Throws(SMException::class)
    override fun read(result: (AsyncResult<String, SMError>) -> Unit) {
        // The capture runs only inside the service check. Its completion converts the raw result
        // with an identity mapping, so the JSON string passes through unchanged.
        service.asyncCondCheckDisposed(TAG, "read()") {
            loganMonitoringService.captureWearingTimeFullJson(
                completion = { rawLdsResult ->
                    result(rawLdsResult.toAsyncResult { it })
                }
            )
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose EmonitoringFeature"))
        // Unregistering first stops callbacks from writing state after disposal. Clearing the
        // token means a second dispose skips the unregister, and cancel then stops the scope's
        // coroutines.
        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
        this.cancel()
    }
}
