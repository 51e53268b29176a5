/*
 * Turns the native core's stream of discovered-device snapshots into SDK discovery callbacks.
 * start, run through the handler, moves the state from STOPPED through STARTING to RUNNING and
 * launches a coroutine that collects the native flow. Each snapshot is compared with the previous
 * one held in the tracked sets, giving disappeared, discovered, button-pressed and with-error
 * callbacks in that order. Discovered, disappeared and error records also go onto
 * deviceDiscoveryEventFlow without suspending. stop cancels that coroutine and returns the state
 * to STOPPED, and the allow list can only be replaced while stopped.
 */
package com.galvemex.mobilesdk.services.discovery.internal

import android.os.Handler
import com.galvemex.mobilecore.bluetooth.scan.BluetoothDisabledError
import com.galvemex.mobilecore.discovery.DiscoverAlreadyStartedError
import com.galvemex.mobilecore.discovery.DiscoveredDevice as NativeDiscoveredDeviceDto
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveryError
import com.galvemex.mobilecore.discovery.DiscoveryService as NativeDiscoveryService
import com.galvemex.mobilecore.discovery.DiscoveryStartingError
import com.galvemex.mobilecore.discovery.MissingBluetoothPermissionsError
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLogger
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.DiscoveryFailureReason
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toDiscoveredFailureReason
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkCrosIdentification
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkDistributor
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkFittingType
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkHearingSystemType
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkMainBrand
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkPrivateLabel
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkSide
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Extra slots for subscribers that fall behind. With DROP_OLDEST, an eleventh pending event evicts
 * the oldest, so tryEmit in notifyDiscoveryEvent returns without suspending.
 */
private const val DISCOVERY_EVENT_BUFFER_CAPACITY = 10

/**
 * Replaces the contents in place and keeps the same set instance, so the tracked vals stay valid;
 * for example {A, B} updated with {B, C} becomes {B, C}.
 */
internal fun setDevices(devices: MutableSet<NativeDiscoveredDeviceDto>, newDevices: Set<NativeDiscoveredDeviceDto>) {
    devices.clear()
    devices.addAll(newDevices)
}

/**
 * [DiscoveryService] backed by the native mobile core discovery service.
 *
 * Besides reporting discovery events to the caller, it emits internal discovery
 * events on [deviceDiscoveryEventFlow].
 */
internal class NativeDiscoveryServiceImpl @Suppress("LONG_PARAMETER_LIST") constructor(
    internal val nativeDiscoveryService: NativeDiscoveryService,
    private val deviceContextLogger: DeviceContextLogger,
    private val scope: CoroutineScope,
    requiredInterface: RequiredInterface,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DiscoveryService {
    /**
     * Used through asyncCond and syncCond by start, stop, setWhitelist and dispose, and handed to
     * the state Observable and to every SDK DiscoveredDevice built here.
     */
    private val handler = requiredInterface.handler
    private var discoveryJob: Job? = null

    /**
     * Set when start succeeds and cleared by stop. Internal events use it as their startDate, and
     * fall back to the current time when it is null.
     */
    private var discoveryStartDate: Instant? = null

    override var disposed = false
        private set

    /**
     * Snapshot state for diffing: trackedDevices holds the whole last snapshot,
     * trackedPressedDevices holds those with the button pressed, and the error pair splits the
     * snapshot by errorInDiscovery. An event fires only for a device newly entering one of these
     * sets, so a device present in consecutive snapshots is reported once.
     */
    internal val trackedDevices = mutableSetOf<NativeDiscoveredDeviceDto>()
    internal val trackedPressedDevices = mutableSetOf<NativeDiscoveredDeviceDto>()
    internal val trackedDevicesWithError = mutableSetOf<NativeDiscoveredDeviceDto>()
    internal val trackedDevicesWithoutError = mutableSetOf<NativeDiscoveredDeviceDto>()

    val deviceDiscoveryEventFlow = MutableSharedFlow<DeviceDiscoveryEvent>(
        replay = 0, extraBufferCapacity = DISCOVERY_EVENT_BUFFER_CAPACITY, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val state = Observable(ServiceState.STOPPED, handler)

    /**
     * Only a STOPPED service starts. The state passes through STARTING straight to RUNNING before
     * the native flow is collected, so observers see both values. In any other state the internal
     * OperationInProgress error is emitted, and the callback gets InvalidState with
     * DISCOVERY_RUNNING.
     */
    override fun start(event: (DiscoveryEvent) -> Unit, function: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            when (state.value) {
                ServiceState.STOPPED -> {
                    state.value = ServiceState.STARTING
                    state.value = ServiceState.RUNNING
                    discoveryStartDate = InstantProvider.now()

                    discoveryJob = scope.launch {
                        startDiscovering(event, function)
                    }
                }
                else -> {
                    notifyDiscoveryError(DeviceDiscoveryError.OperationInProgress)
                    function?.invoke(
                        AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(DISCOVERY_RUNNING)))
                    )
                }
            }
        }
    }

    /**
     * Collects the native flow until it fails or the job is cancelled; each emitted list is one
     * complete snapshot. Because onStart runs before the native flow is collected,
     * completionReported is already true when a later upstream error reaches catch. Such an error
     * therefore shows only through the state change and internal events, not through function.
     */
    internal suspend fun startDiscovering(event: (DiscoveryEvent) -> Unit, function: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        var completionReported = false
        nativeDiscoveryService
            .startDiscovery()
            .onStart {
                // Clearing the sets makes every device in this run's first snapshot count as new,
                // and keeps devices from an earlier run from being reported as disappeared.
                trackedDevices.clear()
                trackedPressedDevices.clear()
                trackedDevicesWithoutError.clear()
                trackedDevicesWithError.clear()
                completionReported = true
                function?.invoke(AsyncResult.Success(Unit))
            }.onEach { discoveredDevices ->
                this.handleDiscoveredDevices(discoveredDevices, event)
            }.catch {
                // Any upstream failure ends the run and returns the state to STOPPED, so start may
                // be called again.
                state.value = ServiceState.STOPPING
                state.value = ServiceState.STOPPED

                // Only these two native errors produce internal error events; other failures
                // produce none.
                when (it) {
                    is BluetoothDisabledError -> notifyDiscoveryError(DeviceDiscoveryError.BluetoothAdapterTurnedOff)
                    is DiscoverAlreadyStartedError -> notifyDiscoveryError(DeviceDiscoveryError.OperationInProgress)
                }

                // The when is used as a value, so it covers every DiscoveryError subtype; for
                // example MissingBluetoothPermissionsError becomes
                // DiscoveryFailure(InsufficientAppPermissions). Any other throwable becomes
                // InternalError with its message, or with the fixed text when the message is null.
                val error = if (it is DiscoveryError) {
                    val reason = when (it) {
                        is DiscoverAlreadyStartedError -> DiscoveryFailureReason.DiscoveryInProgress()
                        is DiscoveryStartingError -> DiscoveryFailureReason.BleScanError()
                        is MissingBluetoothPermissionsError -> DiscoveryFailureReason.InsufficientAppPermissions()
                    }

                    SMError.DiscoveryFailure(reason)
                } else {
                    SMError.InternalError(it.message ?: "Internal error")
                }

                // The completion callback is invoked once per start request.
                if (!completionReported) {
                    function?.invoke(AsyncResult.Failure(error))
                }
            }.collect()
    }

    /**
     * Duplicates in the list collapse in the set. Each helper uses its own tracked set, so this
     * call order fixes the order of callbacks: with a previous snapshot {A, B} and a new one {B,
     * C}, A is reported disappeared before C is reported discovered.
     */
    internal fun handleDiscoveredDevices(
        discoveredDevices: List<NativeDiscoveredDeviceDto>,
        event: (DiscoveryEvent) -> Unit,
    ) {
        val devices = discoveredDevices.toSet()
        sendDeviceDisappearedEvents(devices, event)
        sendDeviceDiscoveredEvents(devices, event)
        sendDeviceButtonPressedEvents(devices, event)
        sendDeviceDiscoveredWithErrorEvents(devices, event)
    }

    /**
     * Fires once per press: a device that stays pressed across snapshots is not reported again,
     * but one that is released and pressed again is. A pressed device without a descriptor gets no
     * callback but is still tracked, so that press is not reported later.
     */
    private fun sendDeviceButtonPressedEvents(devices: Set<NativeDiscoveredDeviceDto>, event: (DiscoveryEvent) -> Unit) {
        val pressedDevices = devices.filter { it.isButtonPressed }.toSet()
        val pressedToSend = pressedDevices - trackedPressedDevices
        pressedToSend.forEach { discoveredDevice ->
            discoveredDevice.toDiscoveredDevice()?.let { sdkDevice ->
                event.invoke(DiscoveryEvent.DeviceButtonPressed(sdkDevice, discoveredDevice.bluetoothAddress))
            }
        }

        setDevices(trackedPressedDevices, pressedDevices)
    }

    private fun sendDeviceDiscoveredWithErrorEvents(devices: Set<NativeDiscoveredDeviceDto>, event: (DiscoveryEvent) -> Unit) {
        val discoveredDevicesWithError = devices.filter { it.errorInDiscovery != null }.toSet()
        val discoveredWithErrorToSent = discoveredDevicesWithError - trackedDevicesWithError
        // Each device newly carrying an error is handled once. A name-not-allowed error is only
        // logged; any other error yields DeviceDiscoveredWithError, whose SDK device is null when
        // the descriptor is missing.
        discoveredWithErrorToSent.forEach { discoveredDevice ->
            when (val error = discoveredDevice.errorInDiscovery) {
                is DiscoveredDeviceNameNotAllowedError -> {
                    PrivacyLoggerImpl.verbose(TAG, Public(error.message))
                }
                null -> { }
                else ->
                    event.invoke(
                        DiscoveryEvent.DeviceDiscoveredWithError(
                            discoveredDevice.bluetoothAddress,
                            discoveredDevice.bluetoothName,
                            discoveredDevice.toDiscoveredDevice(),
                            SMError.DiscoveredDeviceFailure(error.toDiscoveredFailureReason()!!),
                        )
                    )
            }
        }
        setDevices(trackedDevicesWithError, discoveredDevicesWithError)
    }

    private fun sendDeviceDiscoveredEvents(devices: Set<NativeDiscoveredDeviceDto>, event: (DiscoveryEvent) -> Unit) {
        // If the discovered contains an error, we don't handle the event.
        // Errors are handled in the sendDeviceDiscoveredWithErrorEvents.
        val discovered = devices.filter { it.errorInDiscovery == null }.toSet()
        // A device is reported when it first appears without an error, including one whose earlier
        // error has cleared, because it was absent from this set before.
        val discoveredToSent = discovered - trackedDevicesWithoutError
        discoveredToSent.forEach { discoveredDevice ->
            discoveredDevice.toDiscoveredDevice()?.let { sdkDevice ->
                event.invoke(DiscoveryEvent.DeviceDiscovered(sdkDevice, discoveredDevice.bluetoothAddress))
                // The internal event and the context logging happen only for devices that produced
                // the SDK callback, so devices without a descriptor are tracked silently.
                notifyDeviceDiscovered(discoveredDevice)
                deviceContextLogger.logDeviceContextIfChanged(sdkDevice)
            }
        }

        setDevices(trackedDevicesWithoutError, discovered)
    }

    /**
     * Every device in the last snapshot but not in this one is reported. This includes devices
     * that had errors or never produced a discovered callback, so the SDK device passed may be
     * null.
     */
    private fun sendDeviceDisappearedEvents(devices: Set<NativeDiscoveredDeviceDto>, event: (DiscoveryEvent) -> Unit) {
        val disappeared = trackedDevices.subtract(devices)
        disappeared.forEach { discoveredDevice ->
            event.invoke(DiscoveryEvent.DeviceDisappeared(discoveredDevice.toDiscoveredDevice(), discoveredDevice.bluetoothAddress))
            notifyDeviceDisappeared(discoveredDevice)
        }

        setDevices(trackedDevices, devices)
    }

    /**
     * Any state other than STOPPED counts as running, including STARTING and STOPPING.
     * OperationAborted is emitted before discoveryStartDate is cleared, so that event still
     * carries the run's start time.
     */
    override fun stop(function: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            when (state.value) {
                ServiceState.STOPPED -> function?.invoke(
                    AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(DISCOVERY_NOT_RUNNING)))
                )
                else -> {
                    discoveryJob?.cancel()
                    discoveryJob = null
                    notifyDiscoveryError(DeviceDiscoveryError.OperationAborted)
                    discoveryStartDate = null

                    state.value = ServiceState.STOPPING
                    state.value = ServiceState.STOPPED

                    function?.invoke(AsyncResult.Success(Unit))
                }
            }
        }
    }

    /**
     * Blocks until the native allow-list call on the IO dispatcher finishes; an SMException thrown
     * inside is rethrown by runBlocking.
     */
    override fun setWhitelist(whitelist: ArrayList<String>) {
        handler.syncCond {
            runBlocking(ioDispatcher) {
                setWhitelistCoroutine(whitelist)
            }
        }
    }

    /**
     * The allow list can change only while no discovery runs; otherwise nothing changes and the
     * call fails with InvalidState.
     */
    private suspend fun setWhitelistCoroutine(whitelist: List<String>) {
        if (state.value != ServiceState.STOPPED) {
            PrivacyLoggerImpl.error(TAG, Public(WHITELIST_NOT_SET))
            throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState(WHITELIST_NOT_SET)))
        }
        // A failed native result is logged and rethrown as InternalError carrying its message, or
        // a fixed text when the message is null.
        nativeDiscoveryService.setDiscoveryAllowList(whitelist).onFailure {
            PrivacyLoggerImpl.error(TAG, Public("Setting the whitelist failed: ${it.message}"))
            throw SMException(SMError.InternalError(it.message ?: "Setting the whitelist failed."))
        }
    }

    /**
     * Returns null when the native device has no descriptor. Inside run the receiver is the
     * descriptor, so the qualified this reaches the DTO's own name and instance. A missing name
     * becomes an empty string, a missing CROS identification becomes NO_CROS and a missing
     * distributor becomes UNKNOWN.
     */
    private fun NativeDiscoveredDeviceDto.toDiscoveredDevice(): DiscoveredDevice? = deviceDescriptor?.run {
        DiscoveredDevice(
            binauralGroupId = binauralGroupId?.value,
            bluetoothName = this@toDiscoveredDevice.bluetoothName ?: "",
            hearingSystemType = hearingSystemType.toSdkHearingSystemType(binauralGroupId),
            crosIdentification = Observable<CrosIdentification?>(
                value = crosIdentification?.toSdkCrosIdentification() ?: CrosIdentification.NO_CROS,
                handler = handler
            ),
            mainBrand = mainBrand.toSdkMainBrand(),
            deviceLabel = deviceLabel.toString(),
            privateLabel = privateLabel.toSdkPrivateLabel(),
            distributor = distributor?.toSdkDistributor() ?: Distributor.UNKNOWN,
            fittingType = fittingType.toSdkFittingType(locked),
            productId = ProductId(productId.toString()),
            serialNumber = serialNumber.toString(),
            side = fittingSide.toSdkSide(),
            handler = handler,
            nativeDiscoveredDevice = this@toDiscoveredDevice
        )
    }

    private fun notifyDeviceDiscovered(device: NativeDiscoveredDeviceDto) {
        notifyDiscoveryEvent(DeviceDiscoveryEventType.Discovered(device))
    }

    private fun notifyDeviceDisappeared(device: NativeDiscoveredDeviceDto) {
        notifyDiscoveryEvent(DeviceDiscoveryEventType.Disappeared(device))
    }

    internal fun notifyDiscoveryError(error: DeviceDiscoveryError) {
        notifyDiscoveryEvent(DeviceDiscoveryEventType.Error(error))
    }

    /**
     * Every internal event ends now and starts at the run's start date, or also now when no run is
     * recorded.
     */
    private fun notifyDiscoveryEvent(eventType: DeviceDiscoveryEventType) {
        val event = DeviceDiscoveryEvent(
            type = eventType,
            startDate = discoveryStartDate ?: InstantProvider.now(),
            endDate = InstantProvider.now(),
        )
        deviceDiscoveryEventFlow.tryEmit(event)
    }

    /**
     * Sets disposed, then stops with no callback; when the service is already stopped, stop's
     * InvalidState failure therefore goes nowhere.
     */
    override fun dispose() {
        handler.syncCond {
            disposed = true
            stop(null)
        }
    }

    companion object {
        private const val DISCOVERY_RUNNING = "Discovery already running."
        private const val DISCOVERY_NOT_RUNNING = "Discovery is not running"
        private const val WHITELIST_NOT_SET = "Can not set whitelist while discovery is running."
    }
}
