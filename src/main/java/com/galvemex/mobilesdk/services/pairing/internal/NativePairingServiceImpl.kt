/*
 * Pairs discovered devices and removes paired ones, on top of a device repository. start moves the
 * state from STOPPED to RUNNING and records a start time and a snapshot of already-paired context
 * ids. It then runs one coroutine per device that pairs it, reports the outcome through the
 * caller's event callback and emits a DevicePairingEvent; once all finish, the state returns to
 * STOPPED. stop cancels a running pairing job and reports ABORTED for the devices of that run.
 * Paired-device observables come from the repository's device flow, with legacy pairings migrated
 * under a mutex when a subscription starts. Removal refuses devices a service is using, can clear
 * remote-control data, and removes the repository entries in parallel.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import android.content.SharedPreferences
import com.galvemex.mobilecore.bluetooth.pairing.PairingError
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilecore.discovery.DiscoverAlreadyStartedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveryStartingError
import com.galvemex.mobilecore.discovery.MissingBluetoothPermissionsError
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.toIndividualNativeRemoteControlDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.deviceContextId
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toObservable
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toPairedDevice
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import java.time.Instant
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * isAnyServiceUsing is a var, so it can be replaced after construction. cleanUpServiceInstances is
 * called only after the repository entries of the removed devices are gone.
 */
internal class NativePairingServiceImpl(
    private val deviceRepository: DeviceRepository,
    private val scope: CoroutineScope,
    sharedPreferences: SharedPreferences,
    requiredInterface: RequiredInterface,
    internal var isAnyServiceUsing: (pairedDevices: Set<PairedDevice>) -> Boolean,
    private val cleanUpServiceInstances: (pairedDevices: Set<PairedDevice>) -> Unit,
    private val nativeConnectionManager: NativeConnectionManager,
    private val rcFactory: RemoteControlFactory,
) : PairingService {

    private val handler = requiredInterface.handler
    /**
     * Holds the devices of the current run. start fills it, and it is cleared when the run
     * finishes or stop is called; stop reports ABORTED for each entry.
     */
    private val pairingDevices: MutableList<DiscoveredDevice> = mutableListOf()
    /**
     * Is null outside a run. notifyPairingResult then uses the current time, so such events have
     * equal start and end dates.
     */
    private var pairingStartDate: Instant? = null
    private val legacyPairingMigrator = LegacyPairingMigrator(deviceRepository, sharedPreferences)

    private val migrationMutex = Mutex()

    /**
     * Context ids already paired when start was called; null outside a run and passed unchanged
     * into each event.
     */
    private var previouslyPairedDevices: List<UUID>? = null

    /**
     * Each new subscriber triggers the migration check. The mutex keeps two subscribers from
     * migrating at once, and the check is repeated inside the lock.
     */
    private val pairedDevicesFlow: Flow<Set<PairedDevice>> by lazy {
        deviceRepository.devices
            .onSubscription {
                // Legacy pairings are migrated before a subscriber receives devices.
                migrationMutex.withLock {
                    if (legacyPairingMigrator.isMigrationNeeded()) {
                        legacyPairingMigrator.migratePairedDevices()
                    }
                }
            }
            .map { devices -> toPairedDevices(devices) }
    }

    /**
     * The initial value comes straight from the repository's current set, without waiting for
     * migration.
     */
    override val pairedDevices: Observable<Set<PairedDevice>> by lazy {
        pairedDevicesFlow.toObservable(
            toPairedDevices(deviceRepository.devices.value), handler, scope
        )
    }

    /**
     * Groups devices by binauralGroupId, for example A and B in group g1 and C in g2 give {{A, B},
     * {C}}. Because this is not lazy, it forces pairedDevicesFlow when the object is built.
     */
    override val pairedDevicesGroups: Observable<Set<Set<PairedDevice>>> =
        pairedDevicesFlow
            .map { pairedDevices -> pairedDevices.groupBy { it.binauralGroupId }.values.map { it.toSet() }.toSet() }
            .toObservable(
                setOf(), handler, scope
            )

    override val state: Observable<ServiceState> = Observable(ServiceState.STOPPED, handler)

    /**
     * No replay and one extra buffer slot with DROP_OLDEST, so tryEmit never suspends or fails. A
     * slow subscriber sees only the newest pending event, and emissions with no subscriber are
     * lost.
     */
    val devicePairingEventFlow = MutableSharedFlow<DevicePairingEvent>(0, 1, BufferOverflow.DROP_OLDEST)

    private fun toPairedDevices(devices: Set<Device>) =
        devices.map { it.toPairedDevice(handler) }.toSet()

    private var startEventCallback: ((AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit)? = null

    private var pairingJob: Job? = null

    override fun start(
        devices: List<DiscoveredDevice>,
        event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        // Only a STOPPED service accepts a new run.
        handler.asyncCond {
            when (this.state.value) {
                ServiceState.STOPPED -> {
                    // Both values are set back to back, so observers may see STARTING just before
                    // RUNNING.
                    this.state.value = ServiceState.STARTING
                    this.state.value = ServiceState.RUNNING
                    startEventCallback = event
                    pairingDevices.addAll(devices)
                    pairingStartDate = InstantProvider.now()
                    previouslyPairedDevices = deviceRepository.devices.value.map { it.deviceContextId }
                    // The deferred is kept so stop can cancel the whole run.
                    pairingJob = scope.async {
                        startPairing(devices, event)
                    }
                    result(AsyncResult.Success(Unit))
                }

                else -> {
                    val request = SMError.InvalidRequest(
                        reason = InvalidRequestReason.InvalidState(
                            PAIRING_RUNNING
                        )
                    )
                    result(AsyncResult.Failure(request))

                    devices.forEach {
                        notifyPairingInProgress(it)
                    }
                }
            }
        }
    }

    private suspend fun startPairing(
        devices: List<DiscoveredDevice>,
        event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit,
    ) {
        // The children are launched with startPairing's own context, so they become children of
        // pairingJob and are cancelled with it. joinAll waits until every device is done.
        devices.map { device ->
            scope.launch(coroutineContext) {
                // A device without a native counterpart is skipped and gets no callback or event.
                val nativeDiscoveredDevice = device.nativeDiscoveredDevice ?: return@launch
                nativeDiscoveredDevice.pair().apply {
                    // The pairing event is emitted before the caller's callback. On success,
                    // exceptionOrNull is null, so the event carries no error.
                    notifyPairingCompleted(device, exceptionOrNull())
                    onSuccess {
                        val pairedDevice = it.toPairedDevice(handler)
                        event(AsyncResult.Success(pairedDevice))
                    }
                    onFailure {
                        val pairingFailureError = toPairingFailure(it, device)
                        event(
                            AsyncResult.Failure(
                                pairingFailureError
                            )
                        )
                    }
                }
            }
        }.joinAll()

        // This is reached only if no child threw. After a cancel, joinAll throws, and stop does
        // this reset instead.
        pairingDevices.clear()
        state.value = ServiceState.STOPPING
        state.value = ServiceState.STOPPED
    }

    /**
     * Maps core errors to public reasons. Missing permissions count as CONNECTION_FAILED, both
     * discovery errors as DISCOVERY_IN_PROGRESS, and any unlisted type as UNKNOWN.
     */
    private fun toPairingFailure(throwable: Throwable, device: DiscoveredDevice): SMError.PairingFailure =
        when (throwable) {
            is MissingBluetoothPermissionsError,
            -> SMError.PairingFailure(device, PairingFailureReason.CONNECTION_FAILED)
            is DiscoveredDeviceBimodalDeviceBlockingError -> SMError.PairingFailure(
                device,
                PairingFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
            )
            is DiscoverAlreadyStartedError,
            is DiscoveryStartingError,
            -> SMError.PairingFailure(
                device, PairingFailureReason.DISCOVERY_IN_PROGRESS
            )
            is PairingError -> SMError.PairingFailure(device, PairingFailureReason.REMOTE_NOT_PAIRABLE)
            else -> SMError.PairingFailure(device, PairingFailureReason.UNKNOWN)
        }

    override fun stop() {
        handler.syncCond {
            if (state.value != ServiceState.STOPPED) {
                // Abort failures are sent only if the job is still active. A run that already
                // finished has cleared pairingDevices anyway.
                if (pairingJob?.isActive == true) {
                    pairingJob?.cancel()

                    pairingDevices.forEach {
                        startEventCallback?.invoke(
                            AsyncResult.Failure(
                                SMError.PairingFailure(
                                    it,
                                    PairingFailureReason.ABORTED
                                )
                            )
                        )
                        notifyPairingAborted(it)
                    }
                }

                // The run's fields are reset whether or not a job was cancelled, so the next start
                // begins from a clean state.
                pairingJob = null

                startEventCallback = null
                pairingDevices.clear()
                pairingStartDate = null
                previouslyPairedDevices = null
                state.value = ServiceState.STOPPING
                state.value = ServiceState.STOPPED
            }
        }
    }

    override fun removePairedDevice(
        device: PairedDevice,
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        removePairedDevices(setOf(device), removeRemoteControlData, result)
    }

    override fun removePairedDevices(
        devices: Set<PairedDevice>,
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        // The work runs in scope, so the result callback comes from that coroutine, not from the
        // caller's thread.
        scope.launch {
            // The in-use check runs first, so a refusal leaves all devices and remote-control data
            // untouched.
            serviceInUseCheck(devices)?.let {
                nativeConnectionManager.logInterestSnapshot()
                result?.invoke(
                    AsyncResult.Failure(
                        it
                    )
                )
                return@launch
            }

            // This runs before the repository removal, while pairedDevices.value still lists these
            // devices for the conversion.
            clearRemoteControlData(devices, removeRemoteControlData)
            // Repository devices are matched by serial number. A requested device missing from the
            // repository is simply not removed there.
            val serialNumbers = devices.map { it.serialNumber }
            val devicesToRemove = deviceRepository.devices.first()
                .filter { serialNumbers.contains(it.serial) }

            removeDevicesInParallel(devicesToRemove)

            cleanUpServiceInstances(devices)
            nativeConnectionManager.disposeDevices(devices)
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Starts one removeDevice call per device at the same time, then waits for all of them and
     * returns their results in input order.
     */
    private suspend fun removeDevicesInParallel(devices: List<Device>): List<Result<Boolean>> = devices.map {
        scope.async {
            deviceRepository.removeDevice(
                it
            )
        }
    }.awaitAll()

    private fun clearRemoteControlData(devices: Set<PairedDevice>, removeRemoteControlData: Boolean) {
        if (removeRemoteControlData) {
            val rc = rcFactory.getRemoteControl(devices)
            // Each device is converted against the full current paired set and then cleared on one
            // remote control obtained for the whole set.
            devices.map { it.toIndividualNativeRemoteControlDevice(pairedDevices.value) }.forEach {
                rc.clearData(it)
            }
        }
    }

    override fun removeAllPairedDevices(
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        // Uses the paired set as it is now, so devices paired after this call are not included.
        removePairedDevices(pairedDevices.value, removeRemoteControlData, result)
    }

    /**
     * Returns an error, and logs it, when isAnyServiceUsing reports any of the devices in use,
     * otherwise null.
     */
    private fun serviceInUseCheck(devices: Set<PairedDevice>): SMError? {
        if (isAnyServiceUsing(devices)) {
            PrivacyLoggerImpl.error(TAG, Public(SERVICE_IN_USE))
            return SMError.InvalidRequest(
                reason = InvalidRequestReason.InvalidState(
                    SERVICE_IN_USE
                )
            )
        }

        return null
    }

    override var disposed: Boolean = false
        private set

    /**
     * The order matters: stop reports aborts and resets state before the scope is cancelled. After
     * this, launches in scope, such as removal, no longer run.
     */
    override fun dispose() {
        handler.syncCond {
            disposed = true

            stop()
            scope.cancel()
        }
    }

    private fun notifyPairingAborted(device: DiscoveredDevice) {
        notifyPairingResult(device, DevicePairingError.OperationAborted)
    }

    private fun notifyPairingInProgress(device: DiscoveredDevice) {
        notifyPairingResult(device, DevicePairingError.OperationInProgress)
    }

    private fun notifyPairingCompleted(device: DiscoveredDevice, pairingError: Throwable?) {
        notifyPairingResult(device, pairingError?.let { DevicePairingError.OperationError(it) })
    }


    /**
     * Builds the event from the run's recorded start time and the snapshot of previously paired
     * devices. A null error means success.
     */
    private fun notifyPairingResult(device: DiscoveredDevice, pairingError: DevicePairingError?) {
        val event = DevicePairingEvent(
            device = device,
            startDate = pairingStartDate ?: InstantProvider.now(),
            endDate = InstantProvider.now(),
            error = pairingError,
            previouslyPairedDeviceContextIds = previouslyPairedDevices
        )
        devicePairingEventFlow.tryEmit(event)
    }

    companion object {
        private const val PAIRING_RUNNING = "Pairing already running."
        private const val SERVICE_IN_USE = "Remove paired devices failed. At least one device is currently in use by a service."
    }
}
