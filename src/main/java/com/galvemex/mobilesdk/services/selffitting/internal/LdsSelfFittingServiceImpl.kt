/*
 * Runs the self-fitting service on top of the LDS layer by building a program service and a
 * self-fitting service from LdsManager's shared factory and starting or stopping them as the
 * connection service changes state. start registers for connection events, and each connection
 * change updates per-device states, is forwarded to the LDS connection state provider, and then
 * moves the service state between STARTING, RUNNING, STOPPING and STOPPED. stop normally enters
 * STOPPING and waits for a Disconnected event before reaching STOPPED, except when the connection
 * is already disconnected. State changes are posted through asyncCond on the shared handler, and
 * the two feature objects are created lazily and disposed only if they were created.
 */
package com.galvemex.mobilesdk.services.selffitting.internal

import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.getIfInitialized
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.internal.LdsAasSignalLevelFeatureImpl
import com.galvemex.mobilesdk.services.selffitting.acousticmute.internal.LdsAcousticMuteFeatureImpl

import kotlinx.coroutines.CoroutineDispatcher

/**
 * LDS (Log & Device Support) internal implementation of [SelfFittingService].
 *
 * @param devicesToUse [PairedDevice]s to use.
 * @param requiredInterface [RequiredInterface] implementation used for communication with the accessory.
 * @param dispatcher [CoroutineDispatcher] used for executing the background work.
 * @param connectionService Service used to maintain connection with the accessories.
 */
internal class LdsSelfFittingServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    connectionService: InternalConnectionService,
) : BaseDeviceServiceImpl(
    devicesToUse = devicesToUse,
    handler = requiredInterface.handler,
    connectionService = connectionService
),
    SelfFittingService {

    /**
     * The provider is scoped to these devices and the SELF_FITTING id; both LDS services below are
     * built on it, and every connection change is pushed into it before the service state moves.
     */
    private val deviceConnectionStateProvider: LdsDeviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(
            devicesToUse,
            LDSServiceId.SELF_FITTING,
            handler
        )

    private var selfFittingService =
        LdsManager.sharedLdsFactory.getSelfFittingService(
            deviceConnectionStateProvider
        )

    private var programService =
        LdsManager.sharedLdsFactory.getProgramService(
            deviceConnectionStateProvider
        )

    /**
     * Every device starts as STOPPED; a copy of this map replaces deviceStates when a stop
     * completes, because updateDeviceStatesAndNotify mutates the map held in deviceStates in
     * place.
     */
    private val defaultDeviceStates =
        devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Tokens used for unregistering the observers.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    /**
     * An implementation of the [AasSignalLevelFeature].
     */
    override val aasSignalLevelFeature: LdsAasSignalLevelFeatureImpl by lazy {
        // Built on first access only; the !! throws if the LDS self-fitting service exposes no AAS
        // signal level feature at that moment.
        LdsAasSignalLevelFeatureImpl(
            selfFittingService.aasSignalLevelFeature!!,
            devicesToUse,
            dispatcher,
            requiredInterface.handler
        )
    }
    
    /**
     * An implementation of the [AcousticMuteFeature].
     */
    override val acousticMuteFeature: LdsAcousticMuteFeatureImpl by lazy {
        // Built on first access only; the !! throws if the LDS self-fitting service exposes no
        // acoustic mute feature at that moment.
        LdsAcousticMuteFeatureImpl(
            selfFittingService.acousticMuteFeature!!,
            devicesToUse,
            dispatcher,
            requiredInterface.handler
        )
    }

    override fun start(
        result: ((asyncResult: AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((error: SMError) -> Unit)?,
    ) {
        PrivacyLoggerImpl.info(getTAG(), Public("Received request to start LdsSelfFittingServiceImpl"))
        // The error callback is stored before the start checks run, so it is replaced even if the
        // start request is rejected.
        errorCallback = error
        // Events are registered only when the connection service start reaches its inner block;
        // the service then stays in STARTING until a Connected or PartiallyConnected state moves
        // it to RUNNING.
        checkAndStartService(result) {
            startConnectionService(result) {
                registerConnectionServiceEvents()
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    override fun stop(result: ((asyncResult: AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(getTAG(), Public("Received request to stop LdsSelfFittingServiceImpl"))

        // Disposal is checked once here and again inside the handler block, since the block may
        // run after dispose has been called.
        throwIfDisposed(
            tag = getTAG(),
            message = "Cannot stop the LdsSelfFittingServiceImpl, reason: service is disposed"
        )

        asyncCond(handler) {
            if (checkAndLogIfDisposed(
                    getTAG(),
                    "Cannot stop the LdsSelfFittingServiceImpl, reason: service is disposed"
                )
            ) {
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                description = "Cannot stop the LdsSelfFittingServiceImpl, reason: service is disposed"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // Only STARTING and RUNNING can be stopped; a request while STOPPING or STOPPED fails
            // with InvalidState.
            if (!getCanServiceBeStopped(serviceState.value)) {
                PrivacyLoggerImpl.error(
                    getTAG(),
                    Public("Cannot stop LdsSelfFittingServiceImpl, reason: service already stopping/stopped")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                description = "Cannot stop LdsSelfFittingServiceImpl, reason: service already stopping/stopped"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // When already disconnected, the stop finishes here instead of waiting in STOPPING for
            // a Disconnected event; success is reported only after STOPPED is set, which stops the
            // LDS services first.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.verbose(
                    getTAG(),
                    Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                )
                connectionService.stop()
                setServiceState(ServiceState.STOPPED) {
                    result?.invoke(AsyncResult.Success(Unit))
                }
                return@asyncCond
            }

            PrivacyLoggerImpl.info(getTAG(), Public("Stopping LdsSelfFittingServiceImpl"))
            // This callback is invoked and cleared by handleServiceConnectionStateDisconnected
            // once a Disconnected state arrives while STOPPING.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    // region Connection service events

    /**
     * Register to the [connectionService] events.
     */
    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents {
            handleConnectionServiceStateChange(it)
        }
    }

    /**
     * Handles [ServiceConnectionState] change.
     * @param state [ServiceConnectionState] state change.
     */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // The disposed flag is checked before posting and again inside the block, so a disposal in
        // between still drops the event.
        if (disposed) {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Service is disposed, ignoring ServiceConnectionState change")
            )
            return
        }

        asyncCond(handler) {
            if (checkAndLogIfDisposed(
                    getTAG(),
                    "Service is disposed, ignoring ServiceConnectionState change"
                )
            ) return@asyncCond

            // Device states and the LDS provider are updated for every event, including
            // Disconnecting, before the service state is considered.
            updateDeviceStatesAndNotify(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(state)

            when (state) {
                is ServiceConnectionState.Connecting -> handleServiceConnectionStateConnecting()
                is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected -> {
                    handleServiceConnectionStateConnected()
                }

                is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()
                // Disconnecting changes nothing yet; the service follows once Disconnected arrives.
                is ServiceConnectionState.Disconnecting -> Unit
            }
        }
    }

    private fun handleServiceConnectionStateConnected() {
        // Connected or PartiallyConnected moves only STARTING to RUNNING; a repeated event while
        // RUNNING changes nothing.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    private fun handleServiceConnectionStateConnecting() {
        // A reconnect while RUNNING drops back to STARTING without stopping the LDS services; the
        // next Connected state starts them again through RUNNING.
        if (serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    private fun handleServiceConnectionStateDisconnected() {
        // Disconnected finishes only a requested stop; a drop while STARTING or RUNNING leaves the
        // service state unchanged.
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("Connection service disconnected, setting service state to STOPPED and cleaning up")
            )
            unregisterConnectionServiceEvents()
            // After the LDS services stop, the stored stop result succeeds, is cleared so it fires
            // once, and every device is reset to STOPPED.
            setServiceState(ServiceState.STOPPED) {
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null
                deviceStates.value = defaultDeviceStates.toMutableMap()
            }
        }
    }

    // endregion

    // region Service state

    private fun setServiceState(
        state: ServiceState,
        completion: (() -> Unit)? = null,
    ) {
        // Requesting the current state does nothing, and the completion is not invoked in that
        // case either.
        if (state != serviceState.value) {
            when (state) {
                ServiceState.STOPPED -> {
                    // STOPPED is published only after both LDS services have been stopped.
                    stopLdsServices {
                        serviceState.value = ServiceState.STOPPED
                        PrivacyLoggerImpl.verbose(
                            getTAG(),
                            Public("ServiceState updated to ${serviceState.value}")
                        )
                        completion?.invoke()
                    }
                }

                ServiceState.STARTING -> {
                    serviceState.value = ServiceState.STARTING
                    PrivacyLoggerImpl.verbose(
                        getTAG(),
                        Public("ServiceState updated to ${serviceState.value}")
                    )
                    completion?.invoke()
                }

                ServiceState.RUNNING -> {
                    // RUNNING is published only after the program service has started and the
                    // self-fitting service has been started in its callback.
                    startLdsServices {
                        asyncCond(handler) {
                            serviceState.value = ServiceState.RUNNING
                            PrivacyLoggerImpl.verbose(
                                getTAG(),
                                Public("ServiceState updated to ${serviceState.value}")
                            )
                            completion?.invoke()
                        }
                    }
                }

                ServiceState.STOPPING -> {
                    serviceState.value = ServiceState.STOPPING
                    PrivacyLoggerImpl.verbose(
                        getTAG(),
                        Public("ServiceState updated to ${serviceState.value}")
                    )
                    completion?.invoke()
                }
            }
        }
    }

    private fun startLdsServices(completion: (() -> Unit)? = null) {
        asyncCond(handler) {
            // The program service starts first; the self-fitting service and the completion follow
            // only in its start callback.
            programService.start {
                selfFittingService.start()
                completion?.invoke()
            }
        }
    }

    private fun stopLdsServices(completion: (() -> Unit)? = null) {
        asyncCond(handler) {
            // The self-fitting service stops before the program service; the completion waits for
            // the program service stop callback, while the observer tokens are released right away
            // without waiting.
            selfFittingService.stop()
            programService.stop {
                asyncCond(handler) {
                    completion?.invoke()
                }
            }

            // Unregister all observers
            observerTokens.forEach { it.unregister() }
            observerTokens.clear()
        }
    }

    /**
     * Updates the internal device states map with new connection states.
     * @param newDeviceStateMap New connection state.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        // The cast mutates the map already held by deviceStates; for example, devices A and B with
        // a new map of only A to Connected leave A as RUNNING and B unchanged, and devices not in
        // deviceStates are ignored.
        var deviceMap = deviceStates.value as MutableMap<PairedDevice, DeviceState>
        deviceStates.value.entries.forEach { (device, _) ->
            newDeviceStateMap.get(device).let { newDeviceConnectionState ->
                when (newDeviceConnectionState) {
                    DeviceConnectionState.Connected -> deviceMap.put(device, DeviceState.RUNNING)
                    DeviceConnectionState.Connecting -> deviceMap.put(device, DeviceState.STARTING)
                    DeviceConnectionState.Disconnecting -> deviceMap.put(device, DeviceState.STOPPING)
                    is DeviceConnectionState.Disconnected -> deviceMap.put(device, DeviceState.STOPPED)
                    null -> {}
                }
            }
        }

        // The same map object is assigned back and observers are notified explicitly after the
        // in-place update.
        deviceStates.value = deviceMap
        deviceStates.notifyObservers()
    }


    // endregion

    override fun dispose() {
        ::aasSignalLevelFeature.getIfInitialized()?.dispose()
        ::acousticMuteFeature.getIfInitialized()?.dispose()
        // Features are disposed only if their lazy values were created, so disposal never creates
        // them; the base dispose runs last.
        super.dispose()
    }

    private fun getCanServiceBeStopped(state: ServiceState): Boolean {
        // For example, STARTING or RUNNING gives true, while STOPPING or STOPPED gives false and
        // the stop request fails.
        return state == ServiceState.STARTING || state == ServiceState.RUNNING
    }
}
