/*
 * Opens and tracks connections to a fixed set of paired devices through the mobile core connection
 * API, and folds their per-device states into one service state. start stores the error callback,
 * asks each device that has a core device for a connection, and registers an observer so that
 * every change to deviceStates recomputes state. stop releases the handles and then drops the
 * callback. Core events reach ConnectionObserverProxy, which maps them to DeviceConnectionState
 * values and passes them to setDeviceState. setDeviceState reports failures and changes the shared
 * deviceStates map through the handler. On connect, the persisted device info is updated first,
 * and the validators must pass before the device is set to Connected.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import android.os.Handler
import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logString
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import java.lang.ref.WeakReference

/**
 * Connection service that manages the connections to the paired devices, including starting and stopping
 * the connection service.
 */
@Suppress("MagicNumber")
internal class LegacyConnectionService(
    private val devices: Set<PairedDevice>,
    val handler: Handler,
    connectionUsage: ConnectionUsage = ConnectionUsage.Standard,
    private val deviceStorage: PairedDeviceStorage,
    private val connectDeviceValidators: List<ConnectDeviceValidator> = emptyList()
) : InternalConnectionService {

    /**
     * Aggregate state derived from deviceStates by updateServiceState; it starts as Disconnected
     * carrying the initial device map.
     */
    override val state: Observable<ServiceConnectionState>
    /**
     * Per-device state keyed by the constructor's devices; only setDeviceState changes it after
     * init.
     */
    override val deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>>

    /**
     * Kept so that a repeated start unregisters the earlier observer instead of stacking a second
     * one.
     */
    private var deviceStatesObserverToken: ObserverToken? = null

    /**
     * Set by start and cleared by stop; while it is null, connection failures and validator errors
     * are not reported to any caller.
     */
    private var errorCallback: ((SMError) -> Unit)? = null

    /**
     * Lookup to convert InternalConnectionService domain enum ConnectionUsage to Mobile Core domain enum ConnectionMode.
     */
    private val connectionMode: OpenOptions.ConnectionMode = when (connectionUsage) {
        // Background maps to Background; Standard, RemoteControl and any other usage map to
        // Standard.
        ConnectionUsage.Background -> OpenOptions.ConnectionMode.Background
        else -> OpenOptions.ConnectionMode.Standard
    }

    /**
     * RemoteControl usage gets 80 here and 40 for the atomic access timeout; every other usage
     * gets 10 for both. Both values go into the ConnectionObject built in requestConnection.
     */
    private val serverLockTimeout: Short = when (connectionUsage) {
        ConnectionUsage.RemoteControl -> 80
        else -> 10
    }
    private val atomicAccessTimeout: Short = when (connectionUsage) {
        ConnectionUsage.RemoteControl -> 40
        else -> 10
    }

    /**
     * Holds the handle returned by each device's requestConnection, which releaseConnection needs
     * later; entries are removed on release.
     */
    override val clientHandles: MutableMap<PairedDevice, Int> = mutableMapOf()

    init {
        PrivacyLoggerImpl.info(getTAG(), Public("Initialize ConnectionService."))
        // Every paired device starts as Disconnected with no reason, and the same map seeds both
        // observables.
        val initialDeviceStates: Map<PairedDevice, DeviceConnectionState> = devices.associateBy(
            keySelector = { it },
            valueTransform = { DeviceConnectionState.Disconnected() }
        )

        deviceStates = Observable(initialDeviceStates, handler)

        state = Observable(ServiceConnectionState.Disconnected(initialDeviceStates), handler)
    }

    /**
     * Start the actual communication with the connected devices.
     */
    override fun start(
        resultCallback: (AsyncResult<Unit, SMError>) -> Unit,
        errorCallback: (SMError) -> Unit
    ) {
        PrivacyLoggerImpl.info(getTAG(), Public("Start ConnectionService."))
        handler.asyncCond {
            // Acts only from Disconnected or Disconnecting; in any other state it reports success
            // without requesting connections again.
            if (state.value.isDisconnected || state.value.isDisconnecting) {
                PrivacyLoggerImpl.debug(getTAG(), Public("Starting ConnectionService."))

                this.errorCallback = errorCallback

                // Connections are requested before the deviceStates observer is registered; the
                // observer then recomputes the service state on each later notification.
                requestConnection()
                // unregister previous observer.
                deviceStatesObserverToken?.unregister()
                // The observer holds the service weakly, so the registration does not keep the
                // service alive, and once the service is collected the callback does nothing.
                val weakRef = WeakReference(this)
                deviceStatesObserverToken = deviceStates.register(
                    { weakRef.get()?.updateServiceState() }
                )
                resultCallback(AsyncResult.Success(Unit))
            } else {
                PrivacyLoggerImpl.debug(getTAG(), Public("ConnectionService already started."))
                resultCallback(AsyncResult.Success(Unit))
            }
        }
    }

    override fun stop() {
        PrivacyLoggerImpl.info(getTAG(), Public("Stop ConnectionService."))
        handler.asyncCond {
            PrivacyLoggerImpl.debug(getTAG(), Public("Stopping ConnectionService."))
            // Release runs before the callback is cleared, so a handle mismatch found in
            // releaseConnections can still be reported to the caller.
            releaseConnections()
            errorCallback = null
        }
    }

    /**
     * Request connection with all paired devices.
     */
    private fun requestConnection() {
        PrivacyLoggerImpl.info(getTAG(), Public("Request device connections."))
        // Built from the usage-derived timeouts; the remaining positional arguments are passed
        // exactly as written.
        val connectionObject = OpenOptions.ConnectionObject(
            0,
            serverLockTimeout,
            atomicAccessTimeout,
            OpenOptions.ConfidentialityLevel.HealthData,
            OpenOptions.IntegrityLevel.PersistentDenialOfService
        )

        val openOptions = OpenOptions(
            connectionMode,
            28,
            11,
            false,
            connectionObject,
            false,
            false,
            true
        )
        // Devices without a core device get no request and no handle, so no core events arrive for
        // them and they stay in their current state.
        devices.forEach { device ->
            device.mcDevice?.let {
                PrivacyLoggerImpl.verbose(
                    getTAG(),
                    Public("Connecting to device:"),
                    Private(device.bluetoothName),
                    SerialNumber(device.serialNumber)
                )
                // Each request gets its own proxy holding only a weak reference to this service.
                clientHandles[device] =
                    it.requestConnection(openOptions, ConnectionObserverProxy(WeakReference(this)))
            }
        }
    }

    private fun releaseConnections() {
        PrivacyLoggerImpl.info(getTAG(), Public("Release device connections."))
        devices.forEach { device ->
            releaseConnection(device)
        }
        // releaseConnection removes the entry for every device in devices, so any entry left here
        // has a key outside that set. It is reported as InternalError through the callback, which
        // stop clears only afterwards.
        if (clientHandles.isNotEmpty()) {
            PrivacyLoggerImpl.error(
                getTAG(),
                Public("Client handle list is not empty. Miss match between devices and connection handles.")
            )
            errorCallback?.invoke(
                SMError.InternalError("Client handle list is not empty. Miss match between devices and connection handles.")
            )
        }
    }

    private fun releaseConnection(device: PairedDevice) {
        PrivacyLoggerImpl.info(
            getTAG(),
            Public("Release connection to device:"),
            Private(device.bluetoothName),
            SerialNumber(device.serialNumber)
        )
        // The native release happens only when both a handle and a core device exist. The map
        // entry is removed either way, so releasing the same device twice does nothing the second
        // time.
        clientHandles[device]?.let {
            device.mcDevice?.let { mcDevice -> mcDevice.releaseConnection(it, 0L) }
        }
        clientHandles.remove(device)
    }

    override fun dispose() {
        // do nothing
    }

    /**
     * Updates the service's state based on the states of all devices.
     */
    private fun updateServiceState() {
        // The order of the cases decides the result. For example, {Connected, Connecting} is not
        // all Disconnected and not all Connected, but it contains Connected, so it becomes
        // PartiallyConnected. {Connecting, Disconnected} becomes Connecting. An empty device set
        // counts as all Disconnected. If no case matches, the method throws SMException.
        val deviceStates = deviceStates.value.values
        state.value = when {
            deviceStates.all { it is DeviceConnectionState.Disconnected } -> {
                ServiceConnectionState.Disconnected(connectionsStates = this.deviceStates.value)
            }
            deviceStates.all { it is DeviceConnectionState.Connected } -> {
                ServiceConnectionState.Connected(connectionsStates = this.deviceStates.value)
            }
            // The contains checks rely on equality with the Connected, Connecting and
            // Disconnecting values; Disconnected instances are matched only by the type check
            // above.
            deviceStates.contains(DeviceConnectionState.Connected) -> {
                ServiceConnectionState.PartiallyConnected(connectionsStates = this.deviceStates.value)
            }
            deviceStates.contains(DeviceConnectionState.Connecting) -> {
                ServiceConnectionState.Connecting(connectionsStates = this.deviceStates.value)
            }
            deviceStates.contains(DeviceConnectionState.Disconnecting) -> {
                ServiceConnectionState.Disconnecting(connectionsStates = this.deviceStates.value)
            }
            else -> throw SMException(SMError.InternalError("Condition not expected in updateServiceState"))
        }
    }

    /**
     * Matches by equality of the core device and returns null for one not in devices; callers then
     * drop the event.
     */
    private fun getDevice(mcDevice: Device): PairedDevice? {
        return devices.find { it.mcDevice == mcDevice }
    }

    /**
     * Called on every onConnected, before the validators run, so the info is stored even if
     * validation later releases the connection.
     */
    private fun updatePersistedDeviceInfo(mcDevice: Device) {
        deviceStorage.addOrUpdatePairedDevice(mcDevice)
    }

    private fun setDeviceState(
        mcDevice: Device,
        state: DeviceConnectionState,
        mcDisconnectReason: ConnectionFailureReason? = null
    ) {
        // Events for unknown core devices are ignored; all reporting and the state change run
        // through the handler's asyncCond.
        getDevice(mcDevice)?.let { device ->
            handler.asyncCond {
                // report errors first
                if (mcDisconnectReason != null) {
                    // Maps each core failure reason to its SDK counterpart one to one. The when is
                    // exhaustive over the core enum, so a new core value stops this from compiling
                    // until it is mapped.
                    val reason = when (mcDisconnectReason) {
                        ConnectionFailureReason.Failed -> com.galvemex.mobilesdk.common.ConnectionFailureReason.GeneralFailure()
                        ConnectionFailureReason.Cancelled -> com.galvemex.mobilesdk.common.ConnectionFailureReason.Cancelled()
                        ConnectionFailureReason.InvalidState -> com.galvemex.mobilesdk.common.ConnectionFailureReason.InvalidState()
                        ConnectionFailureReason.IncompatibleProtocol -> com.galvemex.mobilesdk.common.ConnectionFailureReason.IncompatibleProtocol()
                        ConnectionFailureReason.PairingLost -> com.galvemex.mobilesdk.common.ConnectionFailureReason.PairingLostOnMobile()
                        ConnectionFailureReason.RemotePairingLost -> com.galvemex.mobilesdk.common.ConnectionFailureReason.PairingLostOnRemoteDevice()
                        ConnectionFailureReason.ExclusiveConnection -> com.galvemex.mobilesdk.common.ConnectionFailureReason.ExclusiveConnectionAlreadyOpen()
                        ConnectionFailureReason.BluetoothAdapterTurnedOff -> com.galvemex.mobilesdk.common.ConnectionFailureReason.BluetoothAdapterTurnedOff()
                        ConnectionFailureReason.InsufficientAppPermissions -> com.galvemex.mobilesdk.common.ConnectionFailureReason.InsufficientAppPermissions()
                        ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi -> com.galvemex.mobilesdk.common.ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi()
                    }
                    PrivacyLoggerImpl.debug(
                            getTAG(),
                            Public("Device connection failed for device "),
                            Private(device.logString + "."),
                            Public("Reason:  $mcDisconnectReason.")
                    )
                    // The error is reported before the state change, so the caller gets the
                    // failure before observers see the new Disconnected state.
                    errorCallback?.invoke(SMError.ConnectionFailure(device, reason = reason))
                }
                // Only a state that differs from the stored one is written. The map is changed in
                // place, and observers are notified explicitly, which drives updateServiceState
                // through the registration made in start.
                if (state != deviceStates.value[device]) {
                    PrivacyLoggerImpl.debug(
                            getTAG(),
                            Public("Device state for device "),
                            Private("${device.logString} "),
                            Public("changed to ${state.getTAG()}."),
                    )
                    (deviceStates.value as MutableMap)[device] = state
                    deviceStates.notifyObservers()
                }
            }
        }
    }

    /**
     * Validators run in list order. The first Failure reports its error, releases the device if
     * one is given, and returns without calling connected, so the device is never set to Connected
     * for that event.
     */
    private fun checkConnectDeviceValidators(device: PairedDevice?, connected: () -> Unit) {
        connectDeviceValidators.forEach { validator ->
            val isAnyDeviceConnected = deviceStates.value.values.any { it == DeviceConnectionState.Connected }
            // The state of the device being validated is not yet Connected here. For example, with
            // two devices, when the first connects no device is Connected and the firmware
            // validator is skipped; when the second connects after the first is Connected, the
            // firmware validator runs.
            if (validator is FirmwareCompatibilityConnectDeviceValidator && !isAnyDeviceConnected) {
                // Only run the firmware validator if at least one device is connected
                return@forEach
            }
            val result = validator.validate()
            if (result is Result.Failure) {
                errorCallback?.invoke(result.error)
                device?.let { releaseConnection(it) }
                return
            }
        }
        connected()
    }

    /**
     * Receives core connection events and forwards them to the service through a weak reference;
     * every callback does nothing once the service has been collected.
     */
    class ConnectionObserverProxy(
        private val weakService: WeakReference<LegacyConnectionService>
    ) : ConnectionManager.ConnectionObserver {

        override fun onConnecting(device: Device, clientHandle: Int) {
            weakService.get()?.setDeviceState(device, DeviceConnectionState.Connecting)
        }

        /**
         * Work is deferred to the handler. getDevice may return null for an unknown core device,
         * in which case a validator failure releases nothing and setDeviceState ignores the event.
         */
        override fun onConnected(device: Device, clientHandle: Int) {
            weakService.get()?.apply {
                handler.asyncCond {
                    updatePersistedDeviceInfo(device)
                    checkConnectDeviceValidators(
                        device = getDevice(device),
                        connected = {
                            setDeviceState(
                                mcDevice = device,
                                state = DeviceConnectionState.Connected
                            )
                        }
                    )
                }
            }
        }

        override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) {
            weakService.get()?.apply {
                PrivacyLoggerImpl.verbose(
                    this@ConnectionObserverProxy.getTAG(),
                    Public("Connection failed to device with Bluetooth name "),
                    Private(device.logString),
                    Public("for the reason: $reason)")
                )
                // A failure becomes Disconnected with the FAILURE reason, and the core reason is
                // passed on so that setDeviceState reports it as a ConnectionFailure.
                setDeviceState(
                    mcDevice = device,
                    state = DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE),
                    mcDisconnectReason = reason
                )
            }
        }

        override fun onDisconnecting(device: Device, clientHandle: Int) {
            weakService.get()?.setDeviceState(device, DeviceConnectionState.Disconnecting)
        }

        override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {
            // Each core disconnect reason maps to the matching Disconnected reason; the when is
            // exhaustive, so no error is reported on disconnect.
            val connectionReason = when (reason) {
                DisconnectReason.RemoteTerminated -> DeviceConnectionState.Disconnected(
                    disconnectReason = DeviceConnectionState.DisconnectReason.REMOTE_TERMINATED
                )
                DisconnectReason.LocalTerminated -> DeviceConnectionState.Disconnected(
                    disconnectReason = DeviceConnectionState.DisconnectReason.LOCAL_TERMINATED
                )
                DisconnectReason.Overruled -> DeviceConnectionState.Disconnected(
                    disconnectReason = DeviceConnectionState.DisconnectReason.OVERRULED
                )

            }
            weakService.get()?.setDeviceState(device, connectionReason)
        }

        /**
         * Only logs the change; the device state stays as it is.
         */
        override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("Connection open options changed for device:"),
                Private(device.bluetoothName),
                Public("options: $openOptions")
            )
        }

    }

}
