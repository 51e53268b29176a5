/*
 * Manages monitoring for a fixed set of paired devices by tying together the monitoring delegate,
 * the Monitoring object, the native monitoring service and the connection service inherited from
 * the base class. Add-device results come back through a delegate callback; once the delegate
 * stops adding devices, the available features are read and stored per device in
 * devicesFeaturesState. Starting runs the validators, then starts the connection service and
 * subscribes to its events. Those events then drive deviceStates and the move from STARTING to
 * RUNNING, or from STOPPING to STOPPED. Feature objects are created lazily on first access, and
 * dispose tears down only the ones that were actually created.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.isBlockedForCros
import com.galvemex.mobilesdk.common.internal.isCrosDevice
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.toLeftAndRightPair
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringDeviceWithLegacyMc
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toMonitoringDeviceState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.getIfInitialized
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.DevicesAddedStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.internal.AttachedPowerSourceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.internal.BatteryRemainingUsageTimeFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.batterystate.internal.BatteryStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature
import com.galvemex.mobilesdk.services.monitoring.emonitoring.internal.EmonitoringFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature
import com.galvemex.mobilesdk.services.monitoring.histate.internal.HiStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature
import com.galvemex.mobilesdk.services.monitoring.hiusage.internal.HiUsageFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.internal.ImplantBackTelemetryRssiTableFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantconfiguration.internal.ImplantConfigurationFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implanticsid.internal.ImplantIcsIdFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantlockinfo.internal.ImplantLockInfoFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.internal.ImplantMeasurementFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.playbeepaction.internal.PlayBeepActionFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.internal.PlayIdentificationLedPatternActionFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.rogerlicense.internal.RogerLicenseInfoFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.internal.SelfTestInfoFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.internal.TMicSignalStatusFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.wearingtime.internal.WearingTimeFeatureImpl
import com.galvemex.monitoring.MODeviceFeature
import com.galvemex.monitoring.MODeviceResult
import com.galvemex.monitoring.MOFeature
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService as NativeMonitoringService
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * Monitoring service that provides the monitoring features for the given paired devices.
 */

@Suppress("TooManyFunctions", "LongParameterList")
internal open class MonitoringServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    monitoringAnalyticsService: AnalyticsService,
    internal val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    connectionService: InternalConnectionService,
    private val monitoringDeviceImpl: WeakReference<MonitoringDevice>,
    private val monitoring: Monitoring,
    private val nativeMonitoringService: NativeMonitoringService,
) : BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService), MonitoringService, CoroutineScope {
    /**
     * Set to true on any failed add-device result, and nothing in this class sets it back to
     * false. It is passed to the devices-added validator that start consults.
     */
    private val hadErrorAddingDevice = Observable(false, handler)
    /**
     * Template mapping every device to STOPPED. After a completed stop, deviceStates is reset to a
     * fresh copy of it, so later in-place writes to deviceStates never change this template.
     */
    private val defaultDeviceStates: MutableMap<PairedDevice, DeviceState> = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()
    /**
     * Starts with an empty list for every device, so any feature check in
     * checkIfServiceCannotPerformRequest fails as unsupported until readAvailableFeatures has
     * succeeded. A successful read replaces the whole map.
     */
    internal val devicesFeaturesState: Observable<Map<PairedDevice, List<MOFeature>>> =
        Observable(devicesToUse.associateWith { mutableListOf<MOFeature>() }, handler)

    /**
     * The add-device callback is registered before the devices are handed to monitoring. The
     * delegate is held weakly: if it is already gone, no callback is registered, and features are
     * never read from here.
     */
    init {
        monitoringDelegate.get()?.addAddDeviceResultCallback(::handleAddDeviceResults)
        monitoring.storeDevicesForMonitoring(devicesToUse.toLeftAndRightPair())
    }

    /**
     * Each instance gets its own Job. cancelChildren in stop ends running child coroutines but
     * leaves the scope usable, while cancel in dispose ends the Job for good.
     */
    override val coroutineContext: CoroutineContext = dispatcher + Job()

    /**
     * The deprecated feature variants are built on the delegate and the Monitoring object and
     * receive this service. The newer variants wrap parts of nativeMonitoringService instead. Both
     * kinds can exist at once, and dispose handles both.
     */
    @Deprecated("This property is deprecated and it will be removed in the next major release.", ReplaceWith("batteryStateFeature"))
    override val batteryStateDeviceFeature: BatteryStateDeviceFeatureImpl by lazy {
        BatteryStateDeviceFeatureImpl(devicesToUse, monitoringDelegate, monitoring, this)
    }

    /**
     * Built on first access with the shared dispatcher and handler. Because it is lazy, dispose
     * can use getIfInitialized and avoid creating a feature only to dispose it.
     */
    override val batteryStateFeature: BatteryStateFeatureImpl by lazy {
        BatteryStateFeatureImpl(
            nativeMonitoringService.batteryState,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    @Deprecated("This property is deprecated and it will be removed in the next major release.", ReplaceWith("batteryRemainingUsageTimeFeature"))
    override val batteryRemainingUsageTime: BatteryRemainingUsageTimeDeviceFeatureImpl by lazy {
        BatteryRemainingUsageTimeDeviceFeatureImpl(devicesToUse, monitoringDelegate, monitoring, this)
    }

    override val batteryRemainingUsageTimeFeature: BatteryRemainingUsageTimeFeatureImpl by lazy {
        BatteryRemainingUsageTimeFeatureImpl(
            nativeMonitoringService.batteryRemainingUsageTime,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    @Deprecated("This property is deprecated and it will be removed in the next major release.", ReplaceWith("wearingTimeFeature"))
    override val wearingTime: WearingTimeDeviceFeatureImpl by lazy {
        WearingTimeDeviceFeatureImpl(monitoringDelegate, monitoring, this)
    }

    override val wearingTimeFeature: WearingTimeFeatureImpl by lazy {
        WearingTimeFeatureImpl(
            nativeMonitoringService.wearingTime,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    @Deprecated("This property is deprecated and it will be removed in the next major release.", ReplaceWith("rogerLicenseInfoFeature"))
    override val rogerLicenseInfo: RogerLicenseInfoDeviceFeatureImpl by lazy {
        RogerLicenseInfoDeviceFeatureImpl(monitoringDelegate, monitoring, this)
    }

    override val rogerLicenseInfoFeature: RogerLicenseInfoFeatureImpl by lazy {
        RogerLicenseInfoFeatureImpl(
            nativeMonitoringService.rogerLicenseInfo,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    /**
     * Built from the mobile core variant of the required interface and this service, rather than
     * from the native monitoring service.
     */
    override val rssi: RssiProviderImpl by lazy {
        RssiProviderImpl(requiredInterface.mobileCoreVariant, this, dispatcher)
    }

    override val analytics: DeviceAnalyticsProvider by lazy { MonitoringAnalyticsProvider(monitoringAnalyticsService, this) }

    override val implantConfigurationFeature: ImplantConfigurationFeatureImpl by lazy {
        ImplantConfigurationFeatureImpl(
            nativeMonitoringService.implantConfiguration,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val implantIcsIdFeature: ImplantIcsIdFeatureImpl by lazy {
        ImplantIcsIdFeatureImpl(
            nativeMonitoringService.implantIcsIdFeature,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    /**
     * Internal and not an override, so it is not part of the MonitoringService surface. Like the
     * deprecated features, it goes through the delegate and Monitoring.
     */
    internal val implantImpedancesMeasurement: ImplantImpedancesMeasurementDeviceFeatureImpl by lazy {
        ImplantImpedancesMeasurementDeviceFeatureImpl(monitoringDelegate, monitoring, this)
    }

    /**
     * Although declared lazy, this is created during construction, because the eager
     * startServiceValidators list below reads it.
     */
    private val devicesAddedStartServiceValidator by lazy { DevicesAddedStartServiceValidator(hadErrorAddingDevice) }

    /**
     * Lists the add-device check first and the service-state check from the base class second.
     */
    override val startServiceValidators: List<StartServiceValidator> =
        listOf(
            devicesAddedStartServiceValidator,
            serviceStateStartServiceValidator,
        )

    override val tMicSignalStatus: TMicSignalStatusFeatureImpl by lazy {
        TMicSignalStatusFeatureImpl(
            nativeMonitoringService.tMicSignalStatus,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val selfTestInfo: SelfTestInfoFeatureImpl by lazy {
        SelfTestInfoFeatureImpl(
            nativeMonitoringService.selfTestInfo,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val playBeepAction: PlayBeepActionFeatureImpl by lazy {
        PlayBeepActionFeatureImpl(
            nativeMonitoringService.playBeepAction,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val playIdentificationLedPatternAction: PlayIdentificationLedPatternActionFeatureImpl by lazy {
        PlayIdentificationLedPatternActionFeatureImpl(
            nativeMonitoringService.playIdentificationLedPattern,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val implantLockInfoFeature: ImplantLockInfoFeatureImpl by lazy {
        ImplantLockInfoFeatureImpl(
            nativeMonitoringService.implantLockInfoFeature,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeatureImpl by lazy {
        ImplantBackTelemetryRssiTableFeatureImpl(
            nativeMonitoringService.implantBackTelemetryRssiTableFeature,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    override val attachedPowerSourceFeature: AttachedPowerSourceFeatureImpl by lazy {
        AttachedPowerSourceFeatureImpl(
            nativeMonitoringService.attachedPowerSourceFeature,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    /**
     * The hiState, hiUsage and emonitoring features are built only from the devices and the
     * handler, with no native monitoring service part.
     */
    override val hiState: HiStateFeature by lazy {
        HiStateFeatureImpl(
            devicesToUse,
            handler = handler,
        )
    }

    override val hiUsageFeature: HiUsageFeature by lazy {
        HiUsageFeatureImpl(
            devicesToUse,
            handler = handler,
        )
    }

    override val emonitoringFeature: EmonitoringFeature by lazy {
        EmonitoringFeatureImpl(
            devicesToUse,
            handler = handler,
        )
    }

    override val implantMeasurementFeature: ImplantMeasurementFeatureImpl by lazy {
        ImplantMeasurementFeatureImpl(
            nativeMonitoringService.implantMeasurement,
            devicesToUse,
            dispatcher = dispatcher,
            handler = handler,
        )
    }

    /**
     * RUNNING is not set here. The service stays STARTING until a connection event reaches
     * handleServiceConnectionStateConnected.
     */
    override fun start(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((SMError) -> Unit)?,
    ) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start MonitoringService"))

        // Stored before validation, so each call replaces the previous error callback, even when
        // the validators then reject the start.
        errorCallback = error
        // Nested order: validators, then the connection service start, and only after that the
        // STARTING state and the event subscription.
        checkAndStartService(result) {
            startConnectionService(result) {
                setServiceState(ServiceState.STARTING)
                registerConnectionServiceEvents()
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop MonitoringService"))

        // The body is posted through asyncCondCheckDisposed. Disposal is checked again inside,
        // because dispose may run between the request and the execution.
        asyncCondCheckDisposed(TAG, "stop()") {
            if (checkAndLogIfDisposed(TAG, "stop()")) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop MonitoringService, reason: service already disposed"))))
                return@asyncCondCheckDisposed
            }

            // Only STARTING or RUNNING can be stopped. For example, a second stop while STOPPING
            // is refused with InvalidState, so it can never overwrite the stored
            // stopResultCallback.
            if (serviceState.value != ServiceState.STARTING && serviceState.value != ServiceState.RUNNING) {
                val msg = Public("Cannot stop MonitoringService, reason: service already stopping/stopped")
                PrivacyLoggerImpl.debug(TAG, msg)
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop MonitoringService, reason: service already stopping/stopped"))))
                return@asyncCondCheckDisposed
            }

            // If the connection service already reports disconnected, stop finishes here. It does
            // not wait for a Disconnected event to move the service from STOPPING to STOPPED.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.debug(TAG, Public("ConnectionService is disconnected. Stop it anyway to release connections."))
                connectionService.stop()
                coroutineContext.cancelChildren()
                setServiceState(ServiceState.STOPPED) {
                    result?.invoke(AsyncResult.Success(Unit))
                }
                return@asyncCondCheckDisposed
            }

            // The callback is saved before the connection service is stopped, so the Disconnected
            // event handled in handleServiceConnectionStateDisconnected can find it and report
            // success.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)

            connectionService.stop()
            // Cancels only the children of this Job, so a later start can launch work in the same
            // scope again.
            coroutineContext.cancelChildren()

            // Asks the weakly held MonitoringDevice to disconnect each device by serial number,
            // and logs any per-device error reported back. If the MonitoringDevice is gone, this
            // step is skipped.
            devicesToUse.forEach { device ->
                monitoringDeviceImpl.get()?.disconnectDevice(device.serialNumber) { serialNumber, errorMsg ->

                    PrivacyLoggerImpl.error(
                        TAG,
                        Public("Monitoring service disconnectDevice:"),
                        SerialNumber(serialNumber),
                        Public("error: $errorMsg."),
                    )
                }
            }
        }
    }

    /**
     * Runs synchronously on the handler and does nothing when already disposed, so repeated calls
     * are harmless. Created features are disposed first, then the delegate is cleared, the scope
     * is cancelled, and the base class disposal runs last.
     */
    override fun dispose() {
        handler.syncCond {
            if (disposed) {
                PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to dispose the service, reason: already disposed"))
                return@syncCond
            }
            PrivacyLoggerImpl.info(TAG, Public("Disposing the service"))
            ::batteryStateDeviceFeature.getIfInitialized()?.dispose()
            ::batteryStateFeature.getIfInitialized()?.dispose()
            ::batteryRemainingUsageTime.getIfInitialized()?.dispose()
            ::batteryRemainingUsageTimeFeature.getIfInitialized()?.dispose()
            ::wearingTime.getIfInitialized()?.dispose()
            ::wearingTimeFeature.getIfInitialized()?.dispose()
            ::rogerLicenseInfo.getIfInitialized()?.dispose()
            ::rogerLicenseInfoFeature.getIfInitialized()?.dispose()
            ::rssi.getIfInitialized()?.dispose()
            ::implantConfigurationFeature.getIfInitialized()?.dispose()
            ::implantIcsIdFeature.getIfInitialized()?.dispose()
            ::tMicSignalStatus.getIfInitialized()?.dispose()
            ::selfTestInfo.getIfInitialized()?.dispose()
            ::playBeepAction.getIfInitialized()?.dispose()
            ::playIdentificationLedPatternAction.getIfInitialized()?.dispose()
            ::implantLockInfoFeature.getIfInitialized()?.dispose()
            ::implantBackTelemetryRssiTableFeature.getIfInitialized()?.dispose()
            ::attachedPowerSourceFeature.getIfInitialized()?.dispose()
            ::implantMeasurementFeature.getIfInitialized()?.dispose()
            monitoringDelegate.get()?.clearAll()
            cancel()
            super.dispose()
        }
    }

    /**
     * Success only logs the serial numbers, while Failure raises hadErrorAddingDevice. In both
     * cases the features are read only once the delegate reports it is no longer adding. A missing
     * delegate gives null, which is not equal to false, so no read happens.
     */
    private fun handleAddDeviceResults(results: AsyncResult<Map<PairedDevice, MODeviceResult>, SMError>) {
        if (results is AsyncResult.Success) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Devices added successfully to monitoring, serialNumbers:"),
                *results.result.map { entry -> SerialNumber(entry.key.toString()) }.toTypedArray(),
            )
        } else if (results is AsyncResult.Failure) {
            hadErrorAddingDevice.value = true
            PrivacyLoggerImpl.error(TAG, Public("Failed to add one or more devices to monitoring"))
        }
        if (monitoringDelegate.get()?.isAddingDevice() == false) {
            readDevicesFeatures()
        }
    }

    /**
     * Posted to the handler. The result callback is registered before readAvailableFeatures is
     * called, so a result cannot arrive before its handler exists.
     */
    private fun readDevicesFeatures() {
        handler.asyncCond {
            monitoringDelegate.get()?.addReadFeatureStatesResultCallback(::handleReadFeatureStatesResults)
            monitoring.readAvailableFeatures()
        }
    }

    /**
     * Posted to the handler and ignored after disposal. A Failure only logs and leaves the
     * previous feature lists in place.
     */
    private fun handleReadFeatureStatesResults(results: AsyncResult<Map<PairedDevice, MODeviceFeature>, SMError>) {
        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "handleReadFeatureStatesResults()")) return@asyncCond

            if (results is AsyncResult.Success) {
                PrivacyLoggerImpl.info(
                    TAG,
                    Public("Successfully received the list of available features:"),
                    Private("${results.result}"),
                )
                // Keys come from the current devices, not from the result. For example, devices A
                // and B with a result holding only A with [X] give A:[X] and B:[].
                devicesFeaturesState.value = devices.value.associateWith { device -> results.result[device]?.availableFeatures?.toMutableList() ?: mutableListOf() }
            } else if (results is AsyncResult.Failure) {
                PrivacyLoggerImpl.error(TAG, Public("Could not get the list of available features, reason: ${results.error}"))
            }
        }
    }

    private fun registerConnectionServiceEvents() {
        this.observeConnectionServiceEvents(::handleConnectionServiceStateChange)
    }

    /**
     * The first disposed check avoids posting any work at all. The check inside the posted block
     * covers a dispose that happens after posting. Device states are updated before the service
     * state changes.
     */
    open fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "handleConnectionServiceStateChange()")) return@asyncCond

            updateDeviceStatesAndNotify(state.connectionsStates)

            // Connecting counts as connected here, so a STARTING service already becomes RUNNING
            // while devices are still connecting.
            when (state) {
                is ServiceConnectionState.Connecting,
                is ServiceConnectionState.Connected,
                is ServiceConnectionState.PartiallyConnected,
                -> {
                    handleServiceConnectionStateConnected()
                }

                is ServiceConnectionState.Disconnected -> {
                    // A Disconnected event while RUNNING changes only the device states; the
                    // service stays RUNNING.
                    handleServiceConnectionStateDisconnected()
                }

                // Disconnecting changes nothing yet; the service follows once Disconnected arrives.
                is ServiceConnectionState.Disconnecting -> Unit
            }
        }
    }

    /**
     * Only devices already in deviceStates are updated; extra entries in the new map are ignored.
     * The current map is cast and changed in place, which the Observable does not see as an
     * assignment. That is why observers are notified explicitly, once, after the loop.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        deviceStates.value.forEach { (knownDevice, _) ->
            if (newDeviceStateMap.containsKey(knownDevice)) {
                // A key that is present but maps to null leaves that device's state unchanged.
                newDeviceStateMap[knownDevice]?.let {
                    val deviceState = deviceStates.value as MutableMap<PairedDevice, DeviceState>
                    val newDeviceState = when (it) {
                        is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
                        is DeviceConnectionState.Connecting -> DeviceState.STARTING
                        DeviceConnectionState.Connected -> DeviceState.RUNNING
                        DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                    }
                    // The native legacy-MC device is updated before the local map, using the same
                    // translated state.
                    setConnectionStateForNativeMonitoringDeviceWithLegacyMcDevices(knownDevice.serialNumber, newDeviceState)
                    deviceState[knownDevice] = newDeviceState
                }
            }
        }
        deviceStates.notifyObservers()
    }

    /**
     * Finds the native monitoring device whose descriptor has the same serial number. Only a
     * NativeMonitoringDeviceWithLegacyMc gets its connection state set; any other type, or no
     * match, is ignored.
     */
    private fun setConnectionStateForNativeMonitoringDeviceWithLegacyMcDevices(
        serialNumber: String,
        deviceState: DeviceState,
    ) {
        (
            nativeMonitoringService.monitoringDevices
                .find { it.descriptor.serialNumber == serialNumber } as? NativeMonitoringDeviceWithLegacyMc
            )?.connectionState?.value = deviceState.toMonitoringDeviceState()
    }

    /**
     * Only STARTING moves to RUNNING. A connection event while RUNNING or STOPPING leaves the
     * state as it is, so a late Connected cannot undo a stop.
     */
    protected open fun handleServiceConnectionStateConnected() {
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    /**
     * Acts only while STOPPING. It unsubscribes, sets STOPPED, and then in the completion reports
     * success once, clears the callback and resets every device to STOPPED from a fresh copy of
     * the template.
     */
    private fun handleServiceConnectionStateDisconnected() {
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.debug(TAG, Public("Connection service disconnected, setting service state to STOPPED and cleaning up"))
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED) {
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null
                deviceStates.value = defaultDeviceStates.toMutableMap()
            }
        }
    }

    /**
     * The completion runs synchronously, right after the new value is set and logged.
     */
    protected open fun setServiceState(state: ServiceState, completion: (() -> Unit)? = null) {
        serviceState.value = state
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
        completion?.invoke()
    }

    /**
     * Returns true when the request must be refused, and in most cases reports the reason through
     * result first. The checks run in order: disposed, not RUNNING, delegate missing, feature
     * unavailable on every device, and finally feature blocked on a CROS device. A disposed
     * service returns true without invoking result.
     */
    internal fun <T> checkIfServiceCannotPerformRequest(requestTag: String, result: ((AsyncResult<T, SMError>) -> Unit)?, feature: MOFeature? = null): Boolean {
        when {
            checkAndLogIfDisposed(TAG, "Cannot $requestTag, reason: service is disposed") -> return true
            serviceState.value != ServiceState.RUNNING -> {
                val msg = "Cannot $requestTag, reason: service is not running."
                PrivacyLoggerImpl.debug(TAG, Public(msg))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))))
                return true
            }
            monitoringDelegate.get() == null -> {
                PrivacyLoggerImpl.debug(TAG, Public("Could not $requestTag, reason: monitoringDelegate is null"))
                result?.invoke(AsyncResult.Failure(SMError.InternalError()))
                return true
            }
            feature != null -> {
                // Availability needs only one device to list the feature. For example, with A:[X]
                // and B:[], a request for X passes this check.
                val isFeatureAvailable = devicesFeaturesState.value.values.any { list -> list.contains(feature) }
                if (!isFeatureAvailable) {
                    val msg = "Could not $requestTag, reason: feature is not supported on the selected hearing devices."
                    PrivacyLoggerImpl.debug(TAG, Public(msg))
                    result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported(msg))))
                    return true
                }
            }
        }

        // Reached only when all earlier checks pass. A feature may be offered by some device and
        // still be refused when any device is CROS and the feature is blocked for CROS.
        if (feature != null) {
            when {
                feature.isBlockedForCros() && devicesContainCrosDevice() -> {
                    val msg = "Could not $requestTag, reason: feature is not supported on CROS device."
                    PrivacyLoggerImpl.debug(TAG, Public(msg))
                    result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.UnsupportedForCrosDevice(msg))))
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks at the keys of devicesFeaturesState, which start as the devices passed in and are
     * later the current devices. It returns true as soon as one of them is a CROS device, and
     * false for an empty map.
     */
    private fun devicesContainCrosDevice(): Boolean {
        if (devicesFeaturesState.value.isEmpty()) return false
        devicesFeaturesState.value.forEach {
            if (it.key.isCrosDevice) return true
        }
        return false
    }
}
