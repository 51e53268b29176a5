/*
 * Applies fittings to paired devices through the LDS fitting-model and program services, with the
 * service state driven by the connection service. start starts the connection service, subscribes
 * to its state changes and marks the service STARTING. Each connection change refreshes the
 * per-device states, is passed to the shared connection state provider, and then moves the service
 * state. Reaching RUNNING starts the LDS services, and reaching STOPPED stops them. Most work is
 * posted to the handler, and disposal is checked again inside those posted blocks.
 */
package com.galvemex.mobilesdk.services.asyncremotesupport.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsFittingInfo
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState

/**
 * Relies on BaseDeviceServiceImpl for handler, serviceState, deviceStates, the disposal checks and
 * the connection-event subscription used below.
 */
internal class LdsAsynchronousRemoteSupportServiceImpl @Throws(SMException::class) constructor(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService
): BaseDeviceServiceImpl(
    devicesToUse = devicesToUse,
    handler = requiredInterface.handler,
    connectionService = connectionService
), AsynchronousRemoteSupportService {

    // region DefaultVariables
    private val deviceConnectionStateProvider = LdsManager.getConnectionStateProvider(
        devices = devicesToUse,
        serviceId = LDSServiceId.ASYNC_REMOTE_SUPPORT,
        handler = handler
    )

    /**
     * The fitting-model service and the program service are built from the same provider, so both
     * see the connection states forwarded in handleConnectionServiceStateChange.
     */
    private var fittingModelService = LdsManager.sharedLdsFactory.getFittingModelService(
        deviceConnectionStateProvider
    )

    private var programService = LdsManager.sharedLdsFactory.getProgramService(
        deviceConnectionStateProvider
    )

    /**
     * Baseline map with every device set to STOPPED. It is copied when the service stops, because
     * updateDeviceStatesAndNotify mutates the live deviceStates map in place and must not touch
     * this baseline.
     */
    private val defaultDeviceStates = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Each token here is unregistered, and the list is cleared, when the LDS services are stopped.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    // endregion

    // region AsynchronousRemoteSupportService

    @Throws(SMException::class)
    override fun applyFitting(fittingInfos: FittingInfos, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // The whole call fails with InvalidState unless every device is RUNNING. With two devices
        // in RUNNING and STARTING, the loop reports one failure and returns before LDS is
        // contacted. An empty device set passes the check.
        asyncCondCheckDisposed(TAG, "Cannot apply fitting, reason: service disposed.") {
            deviceStates.value.values.forEach {
                if (it != DeviceState.RUNNING) {
                    result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Not all devices connected"))))
                    return@asyncCondCheckDisposed
                }
            }
            // The LDS result is mapped to an AsyncResult carrying Unit; the empty lambda supplies
            // the success value.
            fittingInfos.toLdsFittingInfo().let {
                fittingModelService.applyFitting(it) { ldsResult ->
                    result?.invoke(ldsResult.toAsyncResult { })
                }
            }
        }
    }

    // endregion

    // region Service lifecycle

    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start LdsAsynchronousRemoteSupportServiceImpl"))

        // The error callback is kept before startup begins, so later failures can reach it.
        errorCallback = error
        // STARTING is set only after the connection service has started and events are registered.
        // Connected events promote the service only from STARTING.
        checkAndStartService(result) {
            startConnectionService(result) {
                registerConnectionServiceEvents()
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop LdsAsynchronousRemoteSupportServiceImpl"))

        // This check runs on the calling thread and throws. The posted block checks again because
        // the service may be disposed before the block runs.
        throwIfDisposed(TAG, "Cannot stop the LdsAsynchronousRemoteSupportServiceImpl, reason: service is disposed")

        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "Cannot stop the LdsAsynchronousRemoteSupportServiceImpl, reason: service is disposed")) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop the LdsAsynchronousRemoteSupportServiceImpl, reason: service is disposed"))))
                return@asyncCond
            }

            // Only STARTING or RUNNING can be stopped, so a second stop while STOPPING fails here.
            if (!serviceState.value.canServiceBeStopped) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot stop LdsAsynchronousRemoteSupportServiceImpl, reason: service already stopping/stopped"))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop LdsAsynchronousRemoteSupportServiceImpl, reason: service already stopping/stopped"))))
                return@asyncCond
            }

            // An already disconnected connection service sends no further Disconnected event that
            // could finish a STOPPING state. The stop is therefore completed directly, and STOPPED
            // still shuts down the LDS services first.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                )
                connectionService.stop()
                setServiceState(ServiceState.STOPPED) {
                    result?.invoke(AsyncResult.Success(Unit))
                }
                return@asyncCond
            }

            PrivacyLoggerImpl.info(TAG, Public("Stopping LdsAsynchronousRemoteSupportServiceImpl"))
            // The callback is stored before stop is requested.
            // handleServiceConnectionStateDisconnected invokes it once the Disconnected event
            // arrives.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    // endregion

    // region Private

    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents { handleConnectionServiceStateChange(it) }
    }

    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // Skips posting work after disposal; the posted block repeats the check for disposal that
        // happens in between.
        if (disposed) {
            PrivacyLoggerImpl.info(
                TAG,
                Public("Service is disposed, ignoring ServiceConnectionState change")
            )
            return 
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "Service is disposed, ignoring ServiceConnectionState change")) {
                return@asyncCond
            }

            // Device states and the LDS provider are updated before the service-state transition
            // below, for every connection state including ones that change no service state.
            updateDeviceStatesAndNotify(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(newServiceConnectionState = state)

            // Any other connection state leaves the service state unchanged.
            when (state) {
                is ServiceConnectionState.Connecting -> {
                    handleServiceConnectionStateConnecting()
                }
                is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected -> {
                    handleServiceConnectionStateConnected()
                }
                is ServiceConnectionState.Disconnected -> {
                    handleServiceConnectionStateDisconnected()
                }
                else -> {
                }
            }
        }
    }

    /**
     * PartiallyConnected counts as connected, so one reachable device is enough to reach RUNNING.
     */
    private fun handleServiceConnectionStateConnected() {
        // Only start if the service is currently starting
        if (serviceState.value == ServiceState.STARTING) {
            // When one or multiple connections are established, we can control the hearing device(s)
            setServiceState(ServiceState.RUNNING)
        }
    }
        
    /**
     * Reconnecting while RUNNING drops back to STARTING. The next Connected event promotes the
     * service again, which starts the LDS services again.
     */
    private fun handleServiceConnectionStateConnecting() {
        // Only move to "starting" state if the service is currently running
        if (serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    /**
     * A Disconnected event outside STOPPING changes only device states, not the service state.
     */
    private fun handleServiceConnectionStateDisconnected() {
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Connection service disconnected, setting service state to STOPPED and cleaning up")
            )

            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED) {
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null
                // Device states return to all-STOPPED only after the stop callback has been
                // invoked.
                deviceStates.value = defaultDeviceStates.toMutableMap()
            }
        }
    }

    /**
     * A request for the current state does nothing, and its completion is not called. STARTING and
     * STOPPING take effect at once. RUNNING and STOPPED are set only after the LDS services have
     * started or stopped, so their completion runs asynchronously.
     */
    private fun setServiceState(state: ServiceState, completion: (() -> Unit)? = null) {
        if (state != serviceState.value) {
            when (state) {
                ServiceState.STARTING -> {
                    serviceState.value = ServiceState.STARTING
                    PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
                    completion?.invoke()
                }
                ServiceState.RUNNING -> {
                    startLdsServices {
                        handler.asyncCond {
                            serviceState.value = ServiceState.RUNNING
                            PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
                            completion?.invoke()
                        }
                    }
                }
                ServiceState.STOPPED -> {
                    stopLdsServices {
                        serviceState.value = ServiceState.STOPPED
                        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
                        completion?.invoke()
                    }
                }
                ServiceState.STOPPING -> {
                    serviceState.value = ServiceState.STOPPING
                    PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
                    completion?.invoke()
                }
            }
        }
    }

    /**
     * Completion waits for the program service's start callback, but not for
     * fittingModelService.start.
     */
    private fun startLdsServices(completion: (() -> Unit)? = null) {
        handler.asyncCond {
            // ProgramService is started first, FittingModelService once it has started
            programService.start {
                fittingModelService.start()
                completion?.invoke()
            }
        }
    }

    /**
     * The fitting-model service is stopped without waiting. The observer tokens are released right
     * after the program-service stop is requested, before its callback runs.
     */
    private fun stopLdsServices(completion: (() -> Unit)? = null) {
        handler.asyncCond {
            fittingModelService.stop()
            // ProgramService is stopped after FittingModelService
            programService.stop {
                handler.asyncCond {
                    completion?.invoke()
                }
            }

            for (token in observerTokens) {
                token.unregister()
            }
            observerTokens.clear()
        }
    }

    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        // Casts and edits the same map object that deviceStates holds. Devices missing from
        // newDeviceStateMap keep their state. With left Connected and right absent, left becomes
        // RUNNING and right is unchanged.
        var updatedDeviceStates = deviceStates.value as MutableMap<PairedDevice, DeviceState>
        deviceStates.value.entries.forEach { (device, _) ->
            newDeviceStateMap[device]?.let { deviceConnectionState ->
                when (deviceConnectionState) {
                    is DeviceConnectionState.Disconnected -> updatedDeviceStates[device] = DeviceState.STOPPED
                    DeviceConnectionState.Disconnecting -> updatedDeviceStates[device] = DeviceState.STOPPING
                    DeviceConnectionState.Connecting -> updatedDeviceStates[device] = DeviceState.STARTING
                    DeviceConnectionState.Connected -> updatedDeviceStates[device] = DeviceState.RUNNING
                }
            }
        }
        deviceStates.value = updatedDeviceStates
        // Observers are notified explicitly after the assignment.
        deviceStates.notifyObservers()
    }

    /**
     * True only for STARTING and RUNNING; stop rejects every other state.
     */
    private val ServiceState.canServiceBeStopped: Boolean
        get() = when (this) {
            ServiceState.STARTING, ServiceState.RUNNING -> true
            else -> false
        }

    // endregion Private
}
