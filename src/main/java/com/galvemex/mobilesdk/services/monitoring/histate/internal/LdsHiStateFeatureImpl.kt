package com.galvemex.mobilesdk.services.monitoring.histate.internal

import android.os.Handler

import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.monitoring.histate.HiState
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * A class that implements the [HiStateFeature] interface and provides the functionality necessary to
 * manage and interact with the HiState feature.
 *
 * This class is responsible for observing the state of paired devices and reading their states
 * asynchronously when the monitoring service is running. It also supports reading the HiState of all specified paired devices.
 *
 * @property loganMonitoringService The LogAndDeviceSupport monitoring service used to capture the HiState data.
 * @property pairedDevices The set of paired devices associated with this HiState feature.
 * @property service The MonitoringServiceImpl instance, which is used for observing device states and checking service state.
 * @property handler The handler used for executing callbacks and observers.
 */
internal class LdsHiStateFeatureImpl (private val loganMonitoringService: LoganMonitoringService,
                                      private val pairedDevices: Set<PairedDevice>,
                                      private val service: MonitoringServiceImpl,
                                      dispatcher: CoroutineDispatcher,
                                      handler: Handler
) : HiStateFeature, CoroutineScope {
    /**
     *  The Observable representing the state of HiState feature support for each paired device.
     *  It updates whenever the device states of the monitoring service change and is empty until then.
     */
    override val state = Observable(mapOf<PairedDevice, FeatureState>(), handler)

    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope or its other
     * children.
     */
    override val coroutineContext = dispatcher + SupervisorJob()
    private var deviceStateObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.info(getTAG(this), Public("Initialize HiStateFeature"))
        // Registering during init lets state follow deviceStates from construction on. state stays
        // empty until the first callback.
        observeState()
    }

    /***
     * This method observes the service's device states, mapping each paired device to
     * its corresponding FeatureState. If the device is running, it is considered available (FeatureState.Available),
     * otherwise, it is marked as not connected (FeatureState.NotAvailable with NotConnected reason).
     */
    private fun observeState() {
        deviceStateObserverToken = service.deviceStates.register {
            // A fresh map is built on each update. A device missing from the latest deviceStates
            // drops out of state instead of keeping a stale entry.
            val map = mutableMapOf<PairedDevice, FeatureState>()

            it.forEach {
                // Every DeviceState other than RUNNING counts as NotConnected.
                val state = when (it.value) {
                    DeviceState.RUNNING -> {
                        FeatureState.Available
                    }

                    else -> {
                        FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
                    }
                }
                map[it.key] = state
            }
            // The whole map is replaced in one assignment, so observers never see a half-built
            // update.
            state.value = map
        }
    }

    /**
     * Reads the HiState of all specified paired devices from the LogAndDeviceSupport monitoring service asynchronously.
     * It returns the HiState of all specified paired devices.
     *
     * @param result A callback that is called with a map of each paired device to its HiState if the read was successful,
     *               or with an error if the read failed.
     *
     * If the monitoring service is not running, the function will return an error with a reason describing the invalid state.
     */
    @Throws(SMException::class)
    override fun read(result: ((AsyncResult<Map<PairedDevice, HiState?>, SMError>) -> Unit)?) {
        service.asyncCondCheckDisposed(getTAG(this), "read()") {
            // The service check comes first. While the service is not running, that error is
            // reported even if devices are marked Available.
            if (service.serviceState.value != ServiceState.RUNNING) {
                PrivacyLoggerImpl.error(getTAG(this), Public("Cannot read, reason: Service not running."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState("Cannot read, reason: Service not running.")
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }
            // One Available device is enough to start a capture. The capture's result is not
            // filtered down to Available devices.
            if (state.value.any { (_, state) -> state == FeatureState.Available }) {
                loganMonitoringService.captureHiState { res ->
                    res.toAsyncResult {
                        // Each returned serial number must match a paired device, or first throws
                        // NoSuchElementException. A null capture result yields an empty map, and a
                        // null per-device value yields a null HiState.
                        it?.entries?.associate { (lds, c) ->
                            Pair(pairedDevices.first { it.serialNumber == lds.serialNumber }, c?.let { HiState(it) })
                        }?:mapOf()
                    }.let { result?.invoke(it) }
                }
            } else {
                PrivacyLoggerImpl.error(getTAG(this), Public("Cannot read, reason: No device is running."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState("Cannot read, reason: No device is running.")
                        )
                    )
                )
            }
        }
    }

    /**
     * Nulling the token makes a second dispose() a no-op. state keeps its last value after this.
     */
    fun dispose() {
        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
    }
}
