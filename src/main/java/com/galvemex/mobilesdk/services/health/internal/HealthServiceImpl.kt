/*
 * Runs the health service: it starts and stops a shared connection service, turns that service's
 * connection-state events into per-device and overall service states, and reports whether health
 * features are available. start and stop set the service state and hand work to the connection
 * service. The stop finishes later, when handleServiceConnectionStateDisconnected sees the
 * Disconnected event while the state is STOPPING. Two observers on the sync and live-values
 * providers keep healthSupportedState current. dispose tears down the providers, the connection
 * manager and those observers before the base class.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.HasDevicesStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.NoBimodalHearingTypeStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator
import com.galvemex.mobilesdk.services.health.HealthService
import java.lang.ref.WeakReference

internal class HealthServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService,
    private val deviceConnectionManager: HealthDeviceConnectionManager = HealthDeviceConnectionManager(),
    private val healthCompApi: HealthCompApi
) : BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService),
    HealthService {

    /**
     * Every device starts as STOPPED. After a stop completes, a fresh copy of this map replaces
     * deviceStates, so later in-place edits never touch these defaults.
     */
    private val defaultDeviceStates: MutableMap<PairedDevice, DeviceState> =
        devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Starts false and becomes true once either the sync or the live-values provider reports any
     * device with a non-empty metric collection.
     */
    override val healthSupportedState = Observable(
        value = false, handler = handler
    )
    override val sync = HealthSyncProviderImpl(this, healthCompApi, devicesToUse)
    override val userProfile = HealthUserProfileProviderImpl(this, healthCompApi)
    override val records = HealthRecordsProviderImpl(this, healthCompApi)
    override val statistics = HealthStatisticsProviderImpl(this, healthCompApi)
    override val liveValues = HealthLiveValuesProviderImpl(this, healthCompApi)
    override val analytics = HealthAnalyticsProviderImpl(healthCompApi)

    /**
     * Both tokens are kept so that dispose can unregister the two metric observers and then null
     * them out.
     */
    private var devicesSupportedSyncMetricsObserverToken: ObserverToken? = null
    private var devicesSupportedLiveMetricsObserverToken: ObserverToken? = null

    /**
     * Each flag holds the latest result from one provider. They are combined with OR so that an
     * update from one provider cannot clear support reported by the other.
     */
    private var hasAnySyncFeature = false
    private var hasAnyLiveValuesFeature = false

    /**
     * This init block comes after the provider properties, so sync and liveValues are already
     * built when their observers are registered here.
     */
    init {
        registerDevicesSupportedMetricsEvents()
        deviceConnectionManager.registerDeviceStates(connectionService.deviceStates)
    }

    private val hasDevicesStartServiceValidator: HasDevicesStartServiceValidator by lazy {
        HasDevicesStartServiceValidator(devicesToUse)
    }

    private val noBimodalHearingTypeStartServiceValidator: NoBimodalHearingTypeStartServiceValidator by lazy {
        NoBimodalHearingTypeStartServiceValidator(devices)
    }

    /**
     * Evaluating this list during construction also initialises the two lazy validators above it.
     */
    override val startServiceValidators: List<StartServiceValidator> = listOf(
        serviceStateStartServiceValidator,
        hasDevicesStartServiceValidator,
        noBimodalHearingTypeStartServiceValidator
    )

    /**
     * The error callback is stored before any checks run. The state becomes STARTING and
     * connection events are observed only inside the block given to startConnectionService.
     * RUNNING is set later, by the connection-state handler.
     */
    override fun start(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((SMError) -> Unit)?
    ) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start HealthService"))
        errorCallback = error
        checkAndStartService(result) {
            startConnectionService(result) {
                setServiceState(ServiceState.STARTING)
                registerConnectionServiceEvents()
            }
        }
    }

    /**
     * Stop has four outcomes. It fails if the service is disposed, and it fails if the service is
     * not STARTING or RUNNING. If the connection service is already disconnected, it finishes at
     * once. Otherwise it finishes asynchronously once the connection service reports Disconnected.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop HealthService"))
        asyncCondCheckDisposed(TAG, "stop()") {
            when {
                // Disposal is checked again inside the block, in addition to the check made by
                // asyncCondCheckDisposed.
                checkAndLogIfDisposed(TAG, "stop()") -> {
                    result?.invoke(
                        AsyncResult.Failure(
                            SMError.InvalidRequest(
                                InvalidRequestReason.InvalidState(
                                    "Cannot stop the HalthService, reason: service is disposed"
                                )
                            )
                        )
                    )
                }

                !serviceState.value.getCanServiceBeStopped() -> {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Cannot stop HealthService, reason: service already stopping/stopped")
                    )
                    result?.invoke(
                        AsyncResult.Failure(
                            SMError.InvalidRequest(
                                InvalidRequestReason.InvalidState(
                                    "Cannot stop HealthService, reason: service already stopping/stopped"
                                )
                            )
                        )
                    )
                }

                // With the connection already disconnected, the stop completes here, without
                // STOPPING and without waiting for a Disconnected transition.
                // connectionService.stop() is still called.
                connectionService.state.value.isDisconnected -> {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                    )
                    connectionService.stop()
                    setServiceState(ServiceState.STOPPED)
                    result?.invoke(AsyncResult.Success(Unit))
                }

                else -> {
                    PrivacyLoggerImpl.info(TAG, Public("Stopping HealthService"))
                    // The callback is saved and STOPPING is set before connectionService.stop().
                    // handleServiceConnectionStateDisconnected only completes a stop, and invokes
                    // this callback, when the state is STOPPING.
                    stopResultCallback = result
                    setServiceState(ServiceState.STOPPING)
                    connectionService.stop()
                }
            }
        }
    }

    /**
     * Runs synchronously on the handler. A second call only logs. Providers, the connection
     * manager and the metric observers are released before super.dispose().
     */
    override fun dispose() {
        handler.syncCond {
            if (disposed) {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("Ignoring request to dispose the service, reason: already disposed")
                )
            } else {
                PrivacyLoggerImpl.info(TAG, Public("Disposing the service"))

                sync.dispose()
                liveValues.dispose()
                deviceConnectionManager.dispose()

                unregisterDevicesSupportedMetricsEvents()

                super.dispose()
            }
        }
    }

    /**
     * A null error from the health API maps to Success(Unit). Any other value maps to a Failure
     * carrying its SMError conversion.
     */
    override fun deleteAllData(result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCondCheckDisposed(TAG, "deleteAllData()") {
            healthCompApi.deleteAllData {
                result(it?.let { AsyncResult.Failure(error = it.toSMError()) } ?: AsyncResult.Success(Unit))
            }
        }
    }

    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents {
            handleConnectionServiceStateChange(it)
        }
    }

    /**
     * Each observer recomputes only its own flag, then ORs both flags. For example, sync reporting
     * {A: []} with live reporting {A: [x]} gives false OR true, so health is supported.
     */
    private fun registerDevicesSupportedMetricsEvents() {
        if (disposed) {
            PrivacyLoggerImpl.info(
                TAG,
                Public("service is disposed, ignoring registering to health supported features events")
            )
        } else {
            // Health is supported as soon as any device reports at least one sync or live metric
            devicesSupportedSyncMetricsObserverToken = sync.devicesSupportedMetrics.register({ supportedMetrics ->
                WeakReference(this).get()?.let { service ->
                    service.hasAnySyncFeature = supportedMetrics.values.any { value -> value.isNotEmpty() }
                    service.healthSupportedState.value =
                        service.hasAnyLiveValuesFeature || service.hasAnySyncFeature
                }
            })
            devicesSupportedLiveMetricsObserverToken = liveValues.devicesSupportedMetrics.register({ supportedMetrics ->
                WeakReference(this).get()?.let { service ->
                    service.hasAnyLiveValuesFeature = supportedMetrics.values.any { value -> value.isNotEmpty() }
                    service.healthSupportedState.value =
                        service.hasAnyLiveValuesFeature || service.hasAnySyncFeature
                }
            })
        }
    }

    /**
     * Disposal is checked before posting and again inside the posted block. Device states are
     * updated before the service state. Connection-state subtypes not listed are ignored.
     */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }
        handler.asyncCond {
            when {
                checkAndLogIfDisposed(TAG, "handleConnectionServiceStateChange()") -> {}

                else -> {

                    updateDeviceStatesAndNotify(state.connectionsStates)

                    when (state) {
                        is ServiceConnectionState.Connecting -> handleServiceConnectionStateConnecting()
                        is ServiceConnectionState.Connected,
                        is ServiceConnectionState.PartiallyConnected -> handleServiceConnectionStateConnected()

                        is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Only devices already present in deviceStates are visited. A device missing from the new map
     * keeps its current state, and devices found only in the new map are ignored. For example, {A:
     * Connected, B: Disconnecting} turns A into RUNNING and B into STOPPING.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        // The current map is edited in place, so the assignment below stores the same instance
        // again. notifyObservers is then called explicitly.
        val newDeviceStates = deviceStates.value as MutableMap<PairedDevice, DeviceState>
        for ((pairedDevice, _) in deviceStates.value) {
            if (newDeviceStateMap.containsKey(pairedDevice)) {
                newDeviceStateMap[pairedDevice]?.let {
                    when (it) {
                        DeviceConnectionState.Connecting -> {
                            newDeviceStates[pairedDevice] = DeviceState.STARTING
                        }

                        DeviceConnectionState.Connected -> {
                            newDeviceStates[pairedDevice] = DeviceState.RUNNING
                        }

                        is DeviceConnectionState.Disconnected -> {
                            newDeviceStates[pairedDevice] = DeviceState.STOPPED
                        }

                        DeviceConnectionState.Disconnecting -> {
                            newDeviceStates[pairedDevice] = DeviceState.STOPPING
                        }
                    }
                }
            }
        }
        deviceStates.value = newDeviceStates
        deviceStates.notifyObservers()
    }

    /**
     * Connected and PartiallyConnected both move STARTING to RUNNING. In any other service state,
     * such as STOPPING, the event changes nothing.
     */
    private fun handleServiceConnectionStateConnected() {
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    /**
     * A running service goes back to STARTING while the connection service reconnects. The next
     * Connected event returns it to RUNNING.
     */
    private fun handleServiceConnectionStateConnecting() {
        if (serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    /**
     * Only a stop started by stop() is completed here. A Disconnected event while RUNNING or
     * STARTING leaves the service state unchanged, although the device states were already
     * updated.
     */
    private fun handleServiceConnectionStateDisconnected() {
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Connection service disconnected, setting service state to STOPPED and cleaning up")
            )
            // Cleanup order: stop observing connection events, set STOPPED, call and clear the
            // saved stop callback, then reset every device to STOPPED.
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED)
            stopResultCallback?.invoke(AsyncResult.Success(Unit))
            stopResultCallback = null
            deviceStates.value = defaultDeviceStates.toMutableMap()
        }
    }

    private fun unregisterDevicesSupportedMetricsEvents() {
        devicesSupportedSyncMetricsObserverToken?.unregister()
        devicesSupportedSyncMetricsObserverToken = null
        devicesSupportedLiveMetricsObserverToken?.unregister()
        devicesSupportedLiveMetricsObserverToken = null
    }

    /**
     * All service-state changes in this class go through this method, so each one is logged with
     * its new value.
     */
    private fun setServiceState(state: ServiceState) {
        serviceState.value = state
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
    }

    /**
     * Only STARTING and RUNNING can be stopped. STOPPING and STOPPED make stop() fail.
     */
    private fun ServiceState.getCanServiceBeStopped() =
        this == ServiceState.STARTING || this == ServiceState.RUNNING
}
