/*
 * Exposes high-usage readings from the Logan monitoring service as a HiUsageFeature. On
 * construction it launches a coroutine that registers on the monitoring service's device states
 * and turns each update into a per-device feature state. read checks the service state and that
 * feature state before asking the Logan service to capture, then maps the results back onto the
 * paired devices by serial number. dispose drops the device-state registration and cancels the
 * coroutine scope.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage.internal

import android.os.Handler
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LdsHiUsageFeatureImpl(
    private val loganMonitoringService: LoganMonitoringService,
    private val pairedDevices: Set<PairedDevice>,
    private val service: MonitoringServiceImpl,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : HiUsageFeature, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope; only dispose
     * cancels it.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /*
      State is Available for each device that is running.
    */
    override val state = Observable<Map<PairedDevice, FeatureState>>(
        emptyMap(),
        handler,
    )

    /**
     * Kept so dispose can unregister the device-state observer; it stays null until the launched
     * coroutine has registered.
     */
    private var deviceStateObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize HiUsageFeature"))

        // Observe device state to determine if the feature is available.
        observeState()
    }

    private fun observeState() {
        launch {
            deviceStateObserverToken =
                service.deviceStates.register {
                    // Each update replaces the whole map, so devices absent from an update
                    // disappear from state; RUNNING maps to Available, and any other device state
                    // maps to NotAvailable with NotConnected.
                    state.value = it.mapValues { (_, deviceState) ->
                        when (deviceState) {
                            DeviceState.RUNNING -> FeatureState.Available
                            else -> FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
                        }
                    }
                }
        }
    }

    @Throws(SMException::class)
    override fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit) {
        service.asyncCondCheckDisposed(TAG, "read()") {
            // Both preconditions report an InvalidState failure through the callback instead of
            // throwing, and stop before any capture is requested.
            if (service.serviceState.value != ServiceState.RUNNING) {
                failWithInvalidState(result, "Cannot read, reason: Service not running.")
                return@asyncCondCheckDisposed
            }

            // Require at least one device whose feature state is available.
            if (!state.value.any { (_, state) -> state == FeatureState.Available }) {
                failWithInvalidState(result, "Cannot read, reason: No device is running.")
                return@asyncCondCheckDisposed
            }

            // Readings are matched to paired devices by serial number; a device with a null
            // reading or no matching paired device is dropped, and a null result map yields an
            // empty map. For example, readings for serials A and B with only A paired give a
            // one-entry map.
            loganMonitoringService.captureHiUsage { hiUsageResult ->
                result(
                    hiUsageResult.toAsyncResult { ldsHiUsages ->
                        ldsHiUsages?.mapNotNull { (ldsDevice, ldsHiUsage) ->
                            ldsHiUsage?.let { usage ->
                                pairedDevices.firstOrNull { it.serialNumber == ldsDevice.serialNumber }
                                    ?.let { it to HiUsage(usage) }
                            }
                        }?.toMap() ?: emptyMap()
                    },
                )
            }
        }
    }

    private fun failWithInvalidState(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit, message: String) {
        PrivacyLoggerImpl.error(TAG, Public(message))
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))))
    }

    fun dispose() {
        deviceStateObserverToken?.unregister()
        // Clearing the token makes a second dispose call skip unregistering, and cancel then stops
        // the scope's coroutines.
        deviceStateObserverToken = null
        cancel()
    }
}
