/*
 * Runs the configuration service for a fixed set of paired devices. It starts and stops a shared
 * connection service, tracks the service state and each device's state, and hands out lazily built
 * feature objects. The init block registers for add-device results with the monitoring delegate.
 * Once no add is still in progress, it asks for the available features, and the reply fills
 * devicesFeaturesState. Connection-service events move the state: STARTING becomes RUNNING on any
 * connecting or connected event, and STOPPING becomes STOPPED on Disconnected, which also answers
 * the saved stop callback. Two request checks gate each request on disposal, the RUNNING state, a
 * live delegate and whether a device lists the feature.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.isBlockedForCros
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toLeftAndRightPair
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult.Failure
import com.galvemex.mobilesdk.services.common.AsyncResult.Success
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringDeviceWithLegacyMc
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toMonitoringDeviceState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.ifInitialized
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.DevicesAddedStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.internal.AcceptEndCallOrAcceptStreamFeatureImpl
import com.galvemex.mobilesdk.services.configuration.autoon.internal.AutoOnFeatureImpl
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.internal.BluetoothClassicPairingAvailabilityFeatureImpl
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.internal.BluetoothClassicPairingConfigurationFeatureImpl
import com.galvemex.mobilesdk.services.configuration.boottimestamp.internal.BootTimestampFeatureImpl
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.internal.BroadcastAudioFeatureImpl
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.internal.BroadcastAudioActivationStateFeatureImpl
import com.galvemex.mobilesdk.services.configuration.countrycode.internal.CountryCodeFeatureImpl
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeFeatureImpl
import com.galvemex.mobilesdk.services.configuration.doubletapcontrol.internal.DoubleTapActionFeatureImpl
import com.galvemex.mobilesdk.services.configuration.flightmodeactivation.internal.FlightModeActivationFeatureImpl
import com.galvemex.mobilesdk.services.configuration.hearsystemidfeature.internal.HearingSystemIdFeatureImpl
import com.galvemex.mobilesdk.services.configuration.hfpavailability.internal.HfpAvailabilityFeatureImpl
import com.galvemex.mobilesdk.services.configuration.hfpwideband.internal.HfpWideBandFeatureImpl
import com.galvemex.mobilesdk.services.configuration.ibeacon.internal.IBeaconFeatureImpl
import com.galvemex.mobilesdk.services.configuration.rendezvousid.internal.RendezvousIdFeatureImpl
import com.galvemex.mobilesdk.services.configuration.singletapsensitivity.internal.SingleTapSensitivityFeatureImpl
import com.galvemex.mobilesdk.services.configuration.tabsensitivity.internal.TapSensitivityFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MODeviceFeature
import com.galvemex.monitoring.MODeviceResult
import com.galvemex.monitoring.MOFeature
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService as MonitoringConfigurationService

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * The monitoring delegate is held weakly, so every use goes through get(). Each path treats a
 * cleared reference either as a step to skip or as an internal error. The class is also a
 * CoroutineScope, whose context is built below.
 */
internal class ConfigurationServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    private val monitoringConfigurationService: MonitoringConfigurationService,
    internal val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    connectionService: InternalConnectionService,
    private val configuring: Configuring,
) : BaseDeviceServiceImpl(
    devicesToUse,
    handler = requiredInterface.handler,
    connectionService = connectionService,
), ConfigurationService, CoroutineScope {

    /**
     * Each device starts with an empty feature list. Until a feature read succeeds, the map is
     * non-empty but every feature check fails as unsupported. handleReadFeatureStatesResults
     * replaces the whole map, keyed by the current devices.
     */
    internal val devicesFeaturesState =
        Observable<Map<PairedDevice, List<MOFeature>>>(
            devicesToUse.associateWith { mutableListOf<MOFeature>() },
            handler = requiredInterface.handler
        )
    /**
     * Per-device double-tap models; in this class the map is only cleared, when a stop completes.
     */
    private var doubleTapControls =
        mutableMapOf<PairedDevice, DoubleTapControlModel>()
    /**
     * Maps every device to STOPPED. The stop path assigns a copy made with toMutableMap, because
     * updateDeviceStatesAndNotify writes into deviceStates.value in place and would otherwise
     * change these defaults.
     */
    private val defaultDeviceStates: MutableMap<PairedDevice, DeviceState> =
        createDefaultDeviceStateMap(devicesToUse)

    /**
     * Starts false and is set true by any failed add-device result. Nothing in this class sets it
     * back, so one failure stays recorded for the devices-added validator built from it.
     */
    private val hadErrorAddingDevice = Observable(false, requiredInterface.handler)
    private val devicesAddedStartServiceValidator by lazy {
        DevicesAddedStartServiceValidator(hadErrorAddingDevice)
    }

    /**
     * A fresh Job per instance ties the coroutines of this scope to the service. stop() cancels
     * only the children, so the scope stays active. dispose() cancels the Job itself.
     */
    override val coroutineContext: CoroutineContext = dispatcher + Job()

    /**
     * Shared by the deprecated doubleTapAction and acceptEndCallOrAcceptStream wrappers, so both
     * go through one coordinator, which dispose tears down once.
     */
    internal val doubleTapCoordinator by lazy {
        DoubleTapCoordinator(configuring, this, dispatcher)
    }

    /**
     * handleAddDeviceResults is the only path in this class that leads to reading features. If the
     * delegate is already gone here, devicesFeaturesState keeps its empty lists.
     */
    init {
        // Register to MonitoringDelegate callbacks
        monitoringDelegate.get()?.apply {
            addAddDeviceResultCallback(::handleAddDeviceResults)
        }

        // Configuring receives the devices as a left and right pair rather than as the set.
        configuring.storeDevicesForConfiguring(devicesToUse.toLeftAndRightPair())
    }

    /**
     * Evaluated during construction, after the init block. Reading
     * devicesAddedStartServiceValidator here forces that lazy to be created at this point.
     */
    override val startServiceValidators: List<StartServiceValidator> = listOf(
        devicesAddedStartServiceValidator,
        serviceStateStartServiceValidator
    )

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("autoOnFeature")
    )
    /**
     * The deprecated wrappers such as this one are built on configuring and this service, not on a
     * monitoring sub-service.
     */
    override val autoOn by lazy {
        AutoOnDeviceFeatureImpl(configuring, this)
    }

    override val autoOnFeature by lazy {
        // Each new-style feature wraps the matching sub-service of monitoringConfigurationService,
        // together with the dispatcher and handler. The per-device ones, such as
        // countryCodeFeature, also receive devicesToUse.
        AutoOnFeatureImpl(monitoringConfigurationService.autoOn, dispatcher, handler)
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("acceptEndCallOrAcceptStreamFeature")
    )
    override val acceptEndCallOrAcceptStream by lazy {
        AcceptEndCallOrAcceptStreamDeviceFeatureImpl(doubleTapCoordinator)
    }

    override val acceptEndCallOrAcceptStreamFeature by lazy {
        AcceptEndCallOrAcceptStreamFeatureImpl(
            monitoringConfigurationService.acceptEndCallOrAcceptStream,
            dispatcher,
            handler
        )
    }

    override val bluetoothClassicPairingConfigurationFeature: BluetoothClassicPairingConfigurationFeatureImpl by lazy {
        BluetoothClassicPairingConfigurationFeatureImpl(
            monitoringConfigurationService.bluetoothClassicPairingConfiguration,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("countryCodeFeature")
    )
    override val countryCode by lazy {
        CountryCodeDeviceFeatureImpl(configuring, this)
    }

    override val countryCodeFeature by lazy {
        CountryCodeFeatureImpl(
            monitoringConfigurationService.countryCode,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("doubleTapActionFeature")
    )
    override val doubleTapAction by lazy {
        DoubleTapActionDeviceFeatureImpl(doubleTapCoordinator)
    }

    override val doubleTapActionFeature by lazy {
        DoubleTapActionFeatureImpl(
            monitoringConfigurationService.doubleTapAction,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("bootTimestampFeature")
    )
    override val bootTimestamp by lazy {
        BootTimestampDeviceFeatureImpl(configuring, this)
    }

    override val bootTimestampFeature by lazy {
        BootTimestampFeatureImpl(
            monitoringConfigurationService.bootTimestamp,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("iBeaconFeature")
    )
    override val iBeacon by lazy {
        IBeaconDeviceFeatureImpl(configuring, this)
    }

    override val iBeaconFeature by lazy {
        IBeaconFeatureImpl(
            monitoringConfigurationService.iBeacon,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("hfpWideBandFeature")
    )
    override val hfpWideBand by lazy {
        HfpWideBandDeviceFeatureImpl(configuring, this)
    }

    override val hfpWideBandFeature by lazy {
        HfpWideBandFeatureImpl(
            monitoringConfigurationService.hfpWideBand,
            dispatcher,
            handler
        )
    }

    override val hfpAvailabilityFeature by lazy {
        HfpAvailabilityFeatureImpl(
            monitoringConfigurationService.hfpAvailability,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("tapSensitivityFeature")
    )
    override val tapSensitivity by lazy {
        TapSensitivityDeviceFeatureImpl(configuring, this)
    }

    override val tapSensitivityFeature by lazy {
        TapSensitivityFeatureImpl(
            monitoringConfigurationService.tapSensitivity,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    override val singleTapSensitivityFeature by lazy {
        SingleTapSensitivityFeatureImpl(
            monitoringConfigurationService.singleTapSensitivity,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("rendezvousIdFeature")
    )
    override val rendezvousId by lazy {
        RendezvousIdDeviceFeatureImpl(configuring, this)
    }
    override val rendezvousIdFeature by lazy {
        RendezvousIdFeatureImpl(
            monitoringConfigurationService.rendezvousId,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    override val bluetoothClassicPairingAvailabilityFeature by lazy {
        BluetoothClassicPairingAvailabilityFeatureImpl(
            monitoringConfigurationService.bluetoothClassicPairingAvailability,
            dispatcher,
            handler
        )
    }

    override val digitalListeningCheckModeFeature by lazy {
        DigitalListeningCheckModeFeatureImpl(
            monitoringConfigurationService.digitalListeningCheckMode,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    override val flightModeActivationFeature by lazy {
        FlightModeActivationFeatureImpl(
            monitoringConfigurationService.flightModeActivation,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    override val hearingSystemIdFeature by lazy {
        HearingSystemIdFeatureImpl(
            monitoringConfigurationService.hearingSystemId,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    override val broadcastAudioFeature by lazy {
        BroadcastAudioFeatureImpl(
            monitoringConfigurationService.broadcastAudio,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    override val broadcastAudioActivationStateFeature by lazy {
        BroadcastAudioActivationStateFeatureImpl(
            monitoringConfigurationService.broadcastAudioActivationState,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    /**
     * The error callback is stored before any check, so it is set even when starting is refused.
     * The state becomes STARTING, and event observation begins, only inside
     * startConnectionService's block. RUNNING comes later from a connection event, not from this
     * call.
     */
    override fun start(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((SMError) -> Unit)?
    ) {
        PrivacyLoggerImpl.debug(TAG, Public("Received request to start ConfigurationService"))
        errorCallback = error
        checkAndStartService(result) {
            startConnectionService(result) {
                setServiceState(ServiceState.STARTING)
                registerConnectionServiceEvents()
            }
        }
    }

    /**
     * The block rechecks disposal itself, so a disposed service answers the caller with an
     * InvalidState failure instead of stopping.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.debug(TAG, Public("Received request to stop ConfigurationService"))
        asyncCondCheckDisposed(TAG, "stop()") {
            if (checkAndLogIfDisposed(TAG, "stop()")) {
                result?.invoke(
                    Failure(SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState("Cannot stop the ConfigurationService, " +
                            "reason: service is disposed")))
                )
                return@asyncCondCheckDisposed
            }

            // Only STARTING or RUNNING can be stopped. STOPPING, STOPPED or any other state gets
            // an InvalidState failure and nothing changes.
            if ((serviceState.value != ServiceState.STARTING) && (serviceState.value != ServiceState.RUNNING)) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Cannot stop ConfigurationService, reason: service already stopping/stopped")
                )
                result?.invoke(
                    Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop ConfigurationService, reason: service already stopping/stopped")))
                )
                return@asyncCondCheckDisposed
            }
            // When the connection service is already disconnected, the service does not wait for
            // an event. It stops the connection service, cancels child coroutines, sets STOPPED
            // and reports success at once.
            val isDisconnected = connectionService.state.value.isDisconnected
            if (isDisconnected) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                )
                connectionService.stop()
                coroutineContext.cancelChildren()
                setServiceState(ServiceState.STOPPED)
                result?.invoke(Success(Unit))
                return@asyncCondCheckDisposed
            }
            PrivacyLoggerImpl.debug(TAG, Public("Stopping ConfigurationService"))
            // Otherwise the callback is saved and answered later by
            // handleServiceConnectionStateDisconnected. The state is set to STOPPING before
            // stop(), so the Disconnected event that follows finds STOPPING and finishes the stop.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    /**
     * A second call only logs. The first call disposes the features, clears the delegate, cancels
     * the scope and then lets the base class finish.
     */
    override fun dispose() {
        handler.syncCond {
            if (disposed) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Ignoring request to dispose the service, reason: already disposed")
                )
            } else {
                PrivacyLoggerImpl.debug(TAG, Public("Disposing the service"))
                // Each lazy is reached through ifInitialized with a safe call, so one that yields
                // null is skipped rather than built just to be disposed.
                this::autoOn.ifInitialized?.dispose()
                this::countryCode.ifInitialized?.dispose()
                this::autoOnFeature.ifInitialized?.dispose()
                this::doubleTapCoordinator.ifInitialized?.dispose()
                this::acceptEndCallOrAcceptStreamFeature.ifInitialized?.dispose()
                this::bluetoothClassicPairingConfigurationFeature.ifInitialized?.dispose()
                this::countryCodeFeature.ifInitialized?.dispose()
                this::doubleTapActionFeature.ifInitialized?.dispose()
                this::bootTimestamp.ifInitialized?.dispose()
                this::bootTimestampFeature.ifInitialized?.dispose()
                this::iBeacon.ifInitialized?.dispose()
                this::iBeaconFeature.ifInitialized?.dispose()
                this::hfpWideBand.ifInitialized?.dispose()
                this::hfpWideBandFeature.ifInitialized?.dispose()
                this::hfpAvailabilityFeature.ifInitialized?.dispose()
                this::tapSensitivity.ifInitialized?.dispose()
                this::tapSensitivityFeature.ifInitialized?.dispose()
                this::singleTapSensitivityFeature.ifInitialized?.dispose()
                this::rendezvousId.ifInitialized?.dispose()
                this::rendezvousIdFeature.ifInitialized?.dispose()
                this::bluetoothClassicPairingAvailabilityFeature.ifInitialized?.dispose()
                this::digitalListeningCheckModeFeature.ifInitialized?.dispose()
                this::flightModeActivationFeature.ifInitialized?.dispose()
                this::hearingSystemIdFeature.ifInitialized?.dispose()
                this::broadcastAudioFeature.ifInitialized?.dispose()
                this::broadcastAudioActivationStateFeature.ifInitialized?.dispose()

                // Asks the delegate to clearAll, if it still exists. Then cancel() ends this
                // scope's Job and its coroutines before the base class disposes.
                monitoringDelegate.get()?.apply {
                    clearAll()
                }

                cancel()
                super.dispose()
            }
        }
    }

    /**
     * Every device gets STOPPED; an empty set gives an empty map.
     */
    private fun createDefaultDeviceStateMap(devices: Set<PairedDevice>): MutableMap<PairedDevice, DeviceState> {
        val map = mutableMapOf<PairedDevice, DeviceState>()
        devices.forEach {
            map[it] = DeviceState.STOPPED
        }
        return map
    }

    /**
     * Registered in init as the delegate's add-device callback. A success is only logged; a
     * failure raises the error flag. Either outcome can then trigger the feature read.
     */
    private fun handleAddDeviceResults(results: AsyncResult<Map<PairedDevice, MODeviceResult>, SMError>) {
        when (results) {
            is Success -> {
                // Maps each result entry to its device's serial number, wrapped for the privacy
                // logger; the MODeviceResult values themselves are not logged.
                val serialNumbers = results.result.entries.map { SerialNumber(it.key.serialNumber) }.toTypedArray()
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Devices added successfully to configuration, serialNumbers:"),
                    *serialNumbers
                )
            }
            is Failure -> {
                // Any failure, even for one device out of several, marks adding as failed for the
                // whole service.
                hadErrorAddingDevice.value = true
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Failed to add one or more devices to configuration")
                )
            }
        }

        // If there is no other devices to add, then read the features on devices
        if (monitoringDelegate.get()?.isAddingDevice() == false) {
            // Reached after both outcomes. With a null delegate the comparison is null == false,
            // which is false, so features are not read.
            readDevicesFeatures()
        }
    }

    /**
     * Called from start() inside startConnectionService's block; each later state change arrives
     * in handleConnectionServiceStateChange.
     */
    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents(::handleConnectionServiceStateChange)
    }

    /**
     * Checks disposal once before posting and again inside the posted block, since dispose can run
     * between the two. Only after both checks are device states updated and the service state
     * advanced.
     */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        if (disposed) {
            PrivacyLoggerImpl.info(
                TAG,
                Public("Service is disposed, ignoring ServiceConnectionState change")
            )
            return
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "handleConnectionServiceStateChange()")) return@asyncCond
            // Device states are updated for every event, including Disconnecting, before the
            // service-level branch below runs.
            updateDeviceStatesAndNotify(state.connectionsStates)
            when (state) {
                is ServiceConnectionState.Connecting,
                is ServiceConnectionState.Connected,
                is ServiceConnectionState.PartiallyConnected -> handleServiceConnectionStateConnected()
                is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()
                // Disconnecting changes nothing yet; the service follows once Disconnected arrives.
                is ServiceConnectionState.Disconnecting -> Unit
            }
        }
    }

    /**
     * Only devices already in deviceStates are updated; a device missing from the new map, or
     * mapped to null, keeps its old state. Example: {left: Connected, right: Disconnecting} gives
     * left RUNNING and right STOPPING. Values of existing keys are written in place, and observers
     * are notified once after the loop rather than per device.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        deviceStates.value.forEach {
            if (newDeviceStateMap.containsKey(it.key)) {
                val connectionState = newDeviceStateMap[it.key]
                if (connectionState != null) {
                    val deviceState = when (connectionState) {
                        DeviceConnectionState.Connected -> DeviceState.RUNNING
                        DeviceConnectionState.Connecting -> DeviceState.STARTING
                        DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                        is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
                    }
                    // The same state is pushed to the matching legacy monitoring device before the
                    // local map entry is written.
                    setConnectionStateForLegacyMobileCoreDevices(it.key.serialNumber, deviceState)
                    (deviceStates.value as MutableMap<PairedDevice, DeviceState>)[it.key] = deviceState
                }
            }
        }
        deviceStates.notifyObservers()
    }

    /**
     * Takes the first monitoring device whose descriptor has this serial number. If none matches,
     * or that device is not a NativeMonitoringDeviceWithLegacyMc, nothing is set.
     */
    private fun setConnectionStateForLegacyMobileCoreDevices(serialNumber: String, deviceState: DeviceState) {
        val monitoringDevice = monitoringConfigurationService.monitoringDevices.find {
            it.descriptor.serialNumber == serialNumber
        }
        (monitoringDevice as? NativeMonitoringDeviceWithLegacyMc)?.connectionState?.value =
            deviceState.toMonitoringDeviceState()
    }

    /**
     * Connecting, Connected and PartiallyConnected all land here, so STARTING becomes RUNNING as
     * soon as connecting begins. Any other state is left as it is, so repeated events change
     * nothing.
     */
    private fun handleServiceConnectionStateConnected() {
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    /**
     * Acts only while a stop is in progress. A Disconnected event in STARTING or RUNNING leaves
     * the service state unchanged, though the caller has already updated the device states.
     */
    private fun handleServiceConnectionStateDisconnected() {
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("Connection service disconnected, setting service state to STOPPED and cleaning up")
            )
            // Observation ends first. Then STOPPED is set, and the saved callback is answered and
            // cleared, so a later pass finds null and cannot answer it twice. Device states go
            // back to a fresh copy of the all-STOPPED defaults.
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED)
            stopResultCallback?.invoke(Success(Unit))
            stopResultCallback = null
            deviceStates.value = defaultDeviceStates.toMutableMap()
            doubleTapControls.clear()
        }
    }

    /**
     * Every service state change in this class goes through here, so each one is logged.
     */
    private fun setServiceState(state: ServiceState) {
        serviceState.value = state
        PrivacyLoggerImpl.debug(TAG, Public("ServiceState updated to " + serviceState.value))
    }

    /**
     * The results callback is registered before the read is requested, so the reply has a receiver
     * when it arrives.
     */
    private fun readDevicesFeatures() {
        asyncCondCheckDisposed(TAG, "readDevicesFeatures()") {
            monitoringDelegate.get()?.apply {
                addReadFeatureStatesResultCallback(::handleReadFeatureStatesResults)
            }
            configuring.readAvailableFeatures()
        }
    }

    /**
     * Posted to the handler and dropped if the service is disposed by then. On Success, each
     * device from devices.value gets a mutable copy of its available features, or an empty list if
     * the result lacks it; result entries for other devices are ignored. On Failure, the previous
     * map stays and only an error is logged.
     */
    private fun handleReadFeatureStatesResults(results: AsyncResult<Map<PairedDevice, MODeviceFeature>, SMError>) {
        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "handleReadFeatureStatesResults()")) return@asyncCond
            when (results) {
                is Success -> {
                    PrivacyLoggerImpl.debug(
                        TAG,
                        Public("Successfully received the list of available features:"),
                        Private(results.result.toString())
                    )
                    val features = devices.value.associateWith {
                        results.result[it]?.availableFeatures?.toMutableList() ?: mutableListOf()
                    }
                    devicesFeaturesState.value = features
                }
                is Failure -> PrivacyLoggerImpl.error(
                    TAG,
                    Public("Could not get the list of available features, reason: " + results.error)
                )
            }
        }
    }

    /**
     * Returns true when the request must be refused, reporting why through result, except on
     * disposal, where result is not invoked. The checks run in order: disposed, not RUNNING,
     * delegate gone, then features. The first device whose list contains the feature decides. With
     * no CROS device the answer is false; with one, a feature blocked for CROS is refused.
     * Example: lists {left: [A, B], right: [B]}; A matches left and is allowed. If no list
     * contains the feature, even while every list is still empty, it fails as Unsupported.
     */
    internal fun <T> checkIfServiceCannotPerformRequest(
        requestTag: String,
        result: ((AsyncResult<T, SMError>) -> Unit)?,
        feature: MOFeature
    ): Boolean {
        if (checkAndLogIfDisposed(TAG, "Cannot $requestTag, reason: service is disposed")) {
            return true
        }
        if (serviceState.value != ServiceState.RUNNING) {
            val message = "Cannot $requestTag, reason: service is not running"
            PrivacyLoggerImpl.debug(TAG, Public(message))
            result?.invoke(
                Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message)))
            )

            return true
        }
        if (monitoringDelegate.get() == null) {
            PrivacyLoggerImpl.debug(
                TAG, Public("Could not $requestTag, reason: monitoringDelegate is null")
            )
            result?.invoke(Failure(SMError.InternalError()))
            return true
        }
        if (devicesFeaturesState.value.isNotEmpty()) {
            for (entry: Map.Entry<PairedDevice, List<MOFeature>> in devicesFeaturesState.value) {
                if (entry.value.contains(feature)) {
                    return if (devicesContainCrosDevice()) {
                        if (feature.isBlockedForCros()) {
                            val message =
                                "Could not $requestTag, reason: feature is not supported on CROS device."
                            PrivacyLoggerImpl.debug(TAG, Public(message))
                            result?.invoke(Failure(
                                SMError.InvalidRequest(
                                    InvalidRequestReason.UnsupportedForCrosDevice(
                                        message
                                    )
                                )
                            ))
                            return true
                        }
                        false
                    } else {
                        false
                    }
                }
            }
        }
        val message = "Could not $requestTag, reason: feature is not supported on the selected hearing devices."
        PrivacyLoggerImpl.debug(TAG, Public(message))
        result?.invoke(
            Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported(message)))
        )
        return true
    }

    /**
     * Returns the outcome instead of calling back, using the same order of checks; a disposed
     * service gets an InternalError. A null feature skips both the support check and the CROS
     * check. If some device lists a non-null feature, return@let leaves only the let block and the
     * CROS check runs; if none lists it, the function returns Unsupported. Example: feature B is
     * blocked for CROS and listed for a CROS_RX device, so it passes the let and fails with
     * UnsupportedForCrosDevice.
     */
    internal fun checkIfServiceCanPerformRequest(requestTag: String, feature: MOFeature? = null): AsyncResult<Unit, SMError> {
        if (checkAndLogIfDisposed(TAG, "Cannot $requestTag, reason: service is disposed")) {
            return Failure(SMError.InternalError("Service is disposed"))
        }
        if (serviceState.value != ServiceState.RUNNING) {
            val message = "Cannot $requestTag, reason: service is not running"
            PrivacyLoggerImpl.debug(TAG, Public(message))
            return Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message)))
        }
        if (monitoringDelegate.get() == null) {
            PrivacyLoggerImpl.debug(
                TAG, Public("Could not $requestTag, reason: monitoringDelegate is null")
            )
            return Failure(SMError.InternalError())
        }
        feature?.let {
            for (entry: Map.Entry<PairedDevice, List<MOFeature>> in devicesFeaturesState.value) {
                if (entry.value.contains(feature)) {
                    return@let
                }
            }

            val message = "Could not $requestTag, reason: feature is not supported on the selected hearing devices."
            PrivacyLoggerImpl.debug(TAG, Public(message))
            return Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported(message)))
        }

        if (devicesContainCrosDevice() && feature?.isBlockedForCros() == true) {
            val message = "Could not $requestTag, reason: feature is not supported on CROS device."
            PrivacyLoggerImpl.debug(TAG, Public(message))
            return Failure(SMError.InvalidRequest(InvalidRequestReason.UnsupportedForCrosDevice(message)))
        }

        return Success(Unit)
    }

    /**
     * Looks only at devices that are keys of devicesFeaturesState and reads each one's current
     * crosIdentification; an empty map gives false.
     */
    private fun devicesContainCrosRxDevice(): Boolean {
        if (devicesFeaturesState.value.isNotEmpty()) {
            for (entry: Map.Entry<PairedDevice, List<MOFeature>> in devicesFeaturesState.value) {
                if (entry.key.crosIdentification.value == CrosIdentification.CROS_RX) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same scan as the RX check, looking for CROS_TX instead.
     */
    private fun devicesContainCrosTxDevice(): Boolean {
        if (devicesFeaturesState.value.isNotEmpty()) {
            for (entry: Map.Entry<PairedDevice, List<MOFeature>> in devicesFeaturesState.value) {
                if (entry.key.crosIdentification.value == CrosIdentification.CROS_TX) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True if any tracked device is identified as CROS_RX or CROS_TX. The RX scan runs first and,
     * when it finds one, the TX scan is skipped.
     */
    private fun devicesContainCrosDevice(): Boolean {
        return devicesContainCrosRxDevice() || devicesContainCrosTxDevice()
    }
}
