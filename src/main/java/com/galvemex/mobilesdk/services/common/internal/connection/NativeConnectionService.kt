/*
 * Manages one named service's connections to a fixed set of paired devices and exposes per-device
 * and combined connection state as observables. start, stop and dispose each launch on the service
 * scope and take serviceMutex. start asks the connection manager for one ConnectionInterest per
 * device that has a native device, then wraps them in an InternalState whose collectors write into
 * the shared devicesStateFlow under that same mutex. Errors pass through a channel to a handler
 * coroutine that forwards them to the caller's callback. A Bluetooth-off failure is the exception:
 * it tears the state down and restarts once the adapter reports STATE_ON.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.common.ConnectionFailureReason
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.extensions.toConnectionFailureReason
import com.galvemex.mobilesdk.services.common.internal.extensions.toDeviceConnectionState
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toObservable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Public operations return at once after launching on scope, and their outcome arrives later
 * through callbacks or the state observables.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class NativeConnectionService(
    private val context: Context,
    private val devices: Set<PairedDevice>,
    private val serviceName: String,
    private val connectionManager: NativeConnectionManager,
    handler: Handler,
    private val firmwareCompatibilityValidator: FirmwareCompatibilityConnectDeviceValidator?,
    outerScope: CoroutineScope,
) : InternalConnectionService {

    /**
     * Holds everything tied to one successful start: its own scope, the interest obtained for each
     * device, and the error channel. Constructing it starts collecting every interest's state and
     * error flows. dispose releases the interests before cancelling the scope.
     */
    private data class InternalState(
        private val scope: CoroutineScope,
        private val mutex: Mutex,
        private val connections: Map<PairedDevice, ConnectionInterest>,
        private val errorChannel: SendChannel<SMError>,
        private val firmwareCompatibilityValidator: FirmwareCompatibilityConnectDeviceValidator?,
        private val devicesStateFlow: MutableStateFlow<Map<PairedDevice, DeviceConnectionState>>,
    ) {

        /**
         * Subscriptions begin in the constructor, so an instance is built only once the interests
         * exist. Both collectors run in scope and end when dispose cancels it.
         */
        init {
            connections.forEach {
                trackConnectionStates(it.key, it.value, connections)
                subscribeToErrors(it.key, it.value)
            }
        }

        suspend fun dispose() {
            // A repeated dispose finds the scope already cancelled and returns here, so interests
            // are not released twice.
            if (!scope.isActive) return

            // Releases run concurrently on this scope and are all awaited before the cancel.
            // Cancelling first would abort the release calls running in it.
            connections.values.map {
                scope.async {
                    it.release()
                }
            }.awaitAll()
            scope.cancel("ConnectionService stopped")
        }

        private fun trackConnectionStates(
            device: PairedDevice,
            connectionInterest: ConnectionInterest,
            connections: Map<PairedDevice, ConnectionInterest>,
        ) {
            // Each state change is mapped and written under the service mutex, so it cannot
            // interleave with start, stop or the Bluetooth-off handling, which also write
            // devicesStateFlow.
            connectionInterest.connectionState
                // Drop updates while the connected devices' firmwares are incompatible
                .filter { areFirmwaresCompatible(connections) }
                .onEach { connectionState: Connection.ConnectionState ->
                    mutex.withLock {
                        updateState(device, connectionState.toDeviceConnectionState())
                    }
                }
                .launchIn(scope)
        }

        /**
         * A connecting error marks only that device Disconnected with FAILURE and queues a
         * ConnectionFailure. The handler turns a BluetoothAdapterTurnedOff reason into a
         * wait-and-restart instead of a callback.
         */
        private fun subscribeToErrors(device: PairedDevice, connectionInterest: ConnectionInterest) {
            connectionInterest.connectingErrorFlow
                .onEach { exception ->
                    mutex.withLock {
                        updateState(
                            device,
                            DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE),
                        )
                        errorChannel.trySend(
                            SMError.ConnectionFailure(
                                device = device,
                                reason = exception.toConnectionFailureReason(),
                            ),
                        )
                    }
                }
                .launchIn(scope)
        }

        /**
         * With zero or one device connected there is nothing to compare, so the update passes.
         * Otherwise a Failure from the validator is queued as an error and the update is dropped.
         * This runs on every emission, so the same failure can be queued again while the mismatch
         * lasts. A null validator or a non-Failure result lets the update through.
         */
        private fun areFirmwaresCompatible(
            connections: Map<PairedDevice, ConnectionInterest>,
        ): Boolean {
            if (!areMultipleDevicesConnected(connections)) return true

            firmwareCompatibilityValidator?.validate()?.let { result ->
                if (result is com.galvemex.mobilesdk.services.common.Result.Failure) {
                    errorChannel.trySend(result.error)
                    return false
                }
            }
            return true
        }

        /**
         * Reads the current value of every interest, not the emission being filtered. For example,
         * with three devices of which two report Connected, the count is 2 and validation runs.
         */
        private fun areMultipleDevicesConnected(connections: Map<PairedDevice, ConnectionInterest>) =
            connections.values.map {
                it.connectionState.value
            }.count { connectionState ->
                connectionState is Connection.ConnectionState.Connected
            } > 1

        /**
         * Copies the map and replaces one entry, so collectors get a new map instance. update
         * retries the lambda if another writer changed the value in between.
         */
        private fun updateState(
            device: PairedDevice,
            connectionState: DeviceConnectionState,
        ) {
            devicesStateFlow.update {
                it.toMutableMap().apply {
                    this[device] = connectionState
                }
            }
        }
    }

    /**
     * Child of the outer scope's job: cancelling the outer scope ends this one, while dispose
     * cancels only this one. The observables and the Bluetooth state flow run in it.
     */
    private val scope = CoroutineScope(outerScope.coroutineContext + Job(outerScope.coroutineContext.job))
    /**
     * For example, serviceName "Audio" gives the tag "AudioConnectionService".
     */
    private val classTag = "${serviceName}ConnectionService"

    /**
     * Shared eagerly from construction, so the broadcast receiver stays registered until scope is
     * cancelled.
     */
    private val bluetoothStateFlow: StateFlow<Int> = createBluetoothStateFlow()

    /**
     * Every device starts Disconnected with the default reason. Only devices from the constructor
     * set ever appear as keys, because both writers either replace values or write a device taken
     * from that set.
     */
    private val devicesStateFlow: MutableStateFlow<Map<PairedDevice, DeviceConnectionState>> =
        MutableStateFlow(
            devices.associateWith {
                DeviceConnectionState.Disconnected()
            }.toMap(),
        )

    /**
     * Recomputed on every map change; toServiceState folds the values into one state.
     */
    private val stateFlow: Flow<ServiceConnectionState> = devicesStateFlow
        .map { it.values.toServiceState() }

    /**
     * Each emission and the initial value are copied into a fresh mutable map before being handed
     * out.
     */
    override val deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>> =
        devicesStateFlow
            .map { it.toMutableMap() }
            .toObservable(
                value = devicesStateFlow.value.toMutableMap(),
                handler = handler,
                scope = scope,
            )

    /**
     * Starts as Disconnected with the initial map, which is what toServiceState yields when every
     * device is Disconnected.
     */
    override val state: Observable<ServiceConnectionState> =
        stateFlow.toObservable(
            value = ServiceConnectionState.Disconnected(devicesStateFlow.value),
            handler = handler,
            scope = scope,
        )

    // Client handles are assigned consecutively starting at 31
    override val clientHandles: Map<PairedDevice, Int> =
        devices.withIndex().associate { it.value to it.index + 31 }.toMutableMap()

    /**
     * isStopped reads only this field, so the service counts as started whenever it is set.
     */
    private var internalState: InternalState? = null
    /**
     * Its isActive check keeps repeated Bluetooth-off errors from launching more than one wait.
     */
    private var waitingForBluetoothJob: Job? = null

    /**
     * Serializes start, stop, dispose, the Bluetooth-off restart and every state write made by
     * InternalState.
     */
    private val serviceMutex = Mutex()
    private var errorHandlerJob: Job? = null

    /**
     * Fails without starting when no device has a native device. When already started, it reports
     * Success and keeps the existing connections. If starting fails, every device is marked
     * Disconnected with FAILURE before the callback runs.
     */
    override fun start(resultCallback: (AsyncResult<Unit, SMError>) -> Unit, errorCallback: (SMError) -> Unit) {
        scope.launch {
            serviceMutex.withLock {
                if (devices.mapNotNull { it.nativeDevice }.isEmpty()) {
                    resultCallback(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("No paired devices provided"))))
                    return@withLock
                }
                if (isStopped()) {
                    PrivacyLoggerImpl.info(classTag, Public("Starting NativeConnectionService"))
                    when (val startResult = internalStart(devices, errorCallback)) {
                        is AsyncResult.Success -> resultCallback(AsyncResult.Success(Unit))
                        is AsyncResult.Failure -> {
                            updateStateForAllDevices(DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE))
                            resultCallback(AsyncResult.Failure(startResult.error))
                        }
                    }
                } else {
                    resultCallback(AsyncResult.Success(Unit))
                }
            }
        }
    }

    /**
     * Returns immediately; the teardown runs later on scope, under the mutex.
     */
    override fun stop() {
        scope.launch {
            serviceMutex.withLock {
                internalStop()
            }
        }
    }

    /**
     * Stops first so interests are released, then cancels scope, which ends the observables and
     * unregisters the Bluetooth receiver. Work launched on scope afterwards, such as a later
     * start, no longer runs its body.
     */
    override fun dispose() {
        scope.launch {
            serviceMutex.withLock {
                internalStop()
                scope.cancel()
            }
        }
    }

    /**
     * Devices are marked LOCAL_TERMINATED first. The error handler and any Bluetooth wait are then
     * cancelled so neither can report or restart. Only after that are the interests released and
     * the state dropped.
     */
    private suspend fun internalStop() {
        if (isStopped()) return

        PrivacyLoggerImpl.info(classTag, Public("Stopping NativeConnectionService"))

        updateStateForAllDevices(DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.LOCAL_TERMINATED))

        errorHandlerJob?.cancel()
        waitingForBluetoothJob?.cancel()

        internalState?.dispose()
        internalState = null

        PrivacyLoggerImpl.info(classTag, Public("Stopped NativeConnectionService"))
    }

    internal fun isStopped(): Boolean {
        return internalState == null
    }

    private suspend fun internalStart(
        pairedDevices: Set<PairedDevice>,
        errorCallback: (SMError) -> Unit,
    ): AsyncResult<InternalState, SMError> {
        // Callers must hold the mutex because this writes errorHandlerJob and internalState;
        // otherwise check throws IllegalStateException.
        check(serviceMutex.isLocked) { "serviceMutex should be locked before calling internalStart" }

        // Uses a fresh Job with no parent, so cancelling this start's scope leaves the service
        // scope running, while the rest of its context, such as the dispatcher, is kept.
        val newScope = CoroutineScope(scope.coroutineContext + Job())

        // An unbuffered-limit channel. trySend into it always succeeds, so an error raised while the
        // handler is busy is queued instead of dropped, and the sender is never blocked.
        val errorChannel = Channel<SMError>(capacity = Channel.UNLIMITED)
        // Launched in the new scope, so cancelling that scope on failure also ends the handler.
        errorHandlerJob = launchErrorHandler(errorChannel, errorCallback, newScope)

        val startShowingInterestResult = startShowingInterestInConnection(pairedDevices, newScope)
        return if (startShowingInterestResult is AsyncResult.Success) {
            InternalState(
                scope = newScope,
                mutex = serviceMutex,
                connections = startShowingInterestResult.result,
                errorChannel = errorChannel,
                firmwareCompatibilityValidator = firmwareCompatibilityValidator,
                devicesStateFlow = devicesStateFlow,
            ).also {
                // Stored before returning, while the mutex is still held, so isStopped turns false
                // atomically with the start.
                internalState = it
            }.let {
                AsyncResult.Success(it)
            }
        } else {
            // This ends the error handler launched above. Interests were already released inside
            // startShowingInterestInConnection.
            newScope.cancel()
            AsyncResult.Failure((startShowingInterestResult as AsyncResult.Failure).error)
        }
    }

    /**
     * Requests every interest concurrently and waits for all of them, succeeding only if each one
     * succeeded. Devices without a native device are skipped and get no entry. On any failure
     * every interest that was obtained is released and the first failure in list order is
     * returned. For example, with devices A, B and C where B failed, A's and C's interests are
     * released and B's ConnectionFailure is returned.
     */
    private suspend fun startShowingInterestInConnection(
        pairedDevices: Set<PairedDevice>,
        scope: CoroutineScope,
    ): AsyncResult<Map<PairedDevice, ConnectionInterest>, SMError> {
        val connectionResults: List<Pair<PairedDevice, Result<ConnectionInterest>>> =
            pairedDevices.filter { it.nativeDevice != null }
                .map { pairedDevice -> scope.async { pairedDevice to pairedDevice.connectionInterestsResults(connectionManager) } }
                .awaitAll()

        // Releases every interest that was obtained and reports the given error
        val abort: suspend (SMError) -> AsyncResult<Map<PairedDevice, ConnectionInterest>, SMError> = { error ->
            connectionResults.cancelConnections()
            AsyncResult.Failure(error)
        }

        // Insertion order follows connectionResults, which follows the set's iteration order.
        val connections = LinkedHashMap<PairedDevice, ConnectionInterest>()
        connectionResults.forEach { (nativeDevice, result) ->
            val pairedDevice = pairedDevices.firstOrNull { it.serialNumber == nativeDevice.serialNumber }
            if (pairedDevice == null) {
                val error =
                    SMError.InvalidRequest(InvalidRequestReason.InvalidState("nativeDevice inside PairedDevice expected to be non-null"))
                return abort(error)
            }

            result
                .onSuccess {
                    connections[pairedDevice] = it
                }
                .onFailure { throwable ->
                    val error = SMError.ConnectionFailure(
                        device = pairedDevice,
                        reason = throwable.toConnectionFailureReason(),
                    )
                    return abort(error)
                }
        }
        return AsyncResult.Success(connections)
    }

    /**
     * Shows this service's interest in the device's connection.
     */
    private suspend fun PairedDevice.connectionInterestsResults(
        connectionManager: NativeConnectionManager,
    ): Result<ConnectionInterest> =
        connectionManager.showInterestInConnection(pairedDevice = this, serviceName = serviceName)

    /**
     * Hands each error to the callback as it arrives, until the channel closes or the collecting
     * job is cancelled. A device that failed because Bluetooth is off is not reported: the service
     * waits for Bluetooth instead and starts again.
     */
    private suspend fun ReceiveChannel<SMError>.handleErrors(
        connectionService: NativeConnectionService,
        callback: (SMError) -> Unit,
    ) {
        // Suspends between errors and handles them one at a time, so a slow callback delays later
        // errors while they stay queued.
        for (error in this) {
            if (error is SMError.ConnectionFailure && error.reason is ConnectionFailureReason.BluetoothAdapterTurnedOff) {
                // handleBluetoothOffError cancels this handler's own job, so this loop ends at its
                // next receive. The wait job it launches lives on the service scope and keeps
                // running.
                connectionService.handleBluetoothOffError(callback)
            } else {
                callback(error)
            }
        }
    }

    private fun launchErrorHandler(
        errorChannel: ReceiveChannel<SMError>,
        errorCallback: (SMError) -> Unit,
        scope: CoroutineScope,
    ) = scope.launch {
        errorChannel.handleErrors(connectionService = this@NativeConnectionService, callback = errorCallback)
    }

    /**
     * Only interests that were obtained are released; failed results have nothing to release.
     */
    private suspend fun List<Pair<PairedDevice, Result<ConnectionInterest>>>.cancelConnections() {
        this
            .mapNotNull { it.second.getOrNull() }
            .forEach { it.release() }
    }

    /**
     * Does nothing once stopped. Every device is shown as Connecting while Bluetooth is off. If a
     * wait is already running, only the state is refreshed. Otherwise the current state is
     * disposed, the error handler is cancelled, and a wait on the service scope restarts with the
     * full device set once the adapter reports STATE_ON.
     */
    internal suspend fun handleBluetoothOffError(errorCallback: (SMError) -> Unit) {
        serviceMutex.withLock {
            if (isStopped()) return

            updateStateForAllDevices(DeviceConnectionState.Connecting)

            if (waitingForBluetoothJob?.isActive == true) return

            PrivacyLoggerImpl.debug(classTag, Public("Bluetooth is OFF. Waiting for ON status..."))

            // internalState is left set, so the service still counts as started. A stop during the
            // wait therefore runs internalStop, which cancels the wait, and its repeated dispose
            // returns early on the cancelled scope.
            internalState?.dispose()
            errorHandlerJob?.cancel()

            waitingForBluetoothJob = scope.launch {
                // first returns at once if the current value is already STATE_ON.
                bluetoothStateFlow.first { it == BluetoothAdapter.STATE_ON }

                serviceMutex.withLock {
                    // On success internalStart replaces internalState and errorHandlerJob. On
                    // failure the state is cleared so the service counts as stopped and a later
                    // start can run.
                    val restartResult = internalStart(devices, errorCallback)
                    if (restartResult is AsyncResult.Failure) {
                        internalState = null
                        updateStateForAllDevices(DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE))
                        errorCallback(restartResult.error)
                    }
                }
            }
        }
    }

    /**
     * Keeps the keys and replaces every value. For example, {A: Connected, B: Connecting} becomes
     * {A: Disconnected, B: Disconnected} on stop.
     */
    private fun updateStateForAllDevices(deviceConnectionState: DeviceConnectionState) {
        devicesStateFlow.update {
            it.mapValues { deviceConnectionState }
        }
    }

    /**
     * Checks run in order and the first match wins: all Disconnected gives Disconnected, and an
     * empty collection counts as that. All Connected gives Connected. Then any Connected gives
     * PartiallyConnected, e.g. {Connected, Connecting}; otherwise any Connecting gives Connecting.
     * Each result carries devicesStateFlow.value as its map.
     */
    private fun Collection<DeviceConnectionState>.toServiceState(): ServiceConnectionState {
        return if (all { it is DeviceConnectionState.Disconnected }) {
            ServiceConnectionState.Disconnected(devicesStateFlow.value)
        } else if (all { it is DeviceConnectionState.Connected }) {
            ServiceConnectionState.Connected(devicesStateFlow.value)
        } else if (contains(DeviceConnectionState.Connected)) {
            ServiceConnectionState.PartiallyConnected(devicesStateFlow.value)
        } else if (contains(DeviceConnectionState.Connecting)) {
            ServiceConnectionState.Connecting(devicesStateFlow.value)
        } else if (contains(DeviceConnectionState.Disconnecting)) {
            ServiceConnectionState.Disconnecting(devicesStateFlow.value)
        } else {
            throw SMException(SMError.InternalError("Condition not expected in updateServiceState"))
        }
    }

    /**
     * The initial value is read from the adapter at construction, and is STATE_OFF when there is
     * no Bluetooth manager or adapter. Afterwards each ACTION_STATE_CHANGED broadcast replaces it,
     * and an intent lacking EXTRA_STATE yields ERROR.
     */
    private fun createBluetoothStateFlow(): StateFlow<Int> {
        val bluetoothStateFlow = callbackFlow {
            // Emits the adapter state carried by each state change broadcast
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    trySend(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))
                }
            }

            context.registerReceiver(broadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            // Unregisters when collection stops, which with Eagerly sharing happens only when
            // scope is cancelled.
            awaitClose { context.unregisterReceiver(broadcastReceiver) }
        }

        return bluetoothStateFlow
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = context.getSystemService(BluetoothManager::class.java)?.adapter?.state
                    ?: BluetoothAdapter.STATE_OFF,
            )
    }
}
