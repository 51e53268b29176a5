/*
 * Opens and closes a protocol-level connection to one device and publishes its lifecycle through a
 * ConnectionState flow. open runs checks for the bimodal device policy, the adapter, permissions,
 * the bond, the current state, device support and the client id. It then initializes the
 * ProtocolRouter, waits for the Bluetooth link and runs connection operations: descriptor read,
 * connection options and SAM initialization. If setting the options fails with a matching NACK, it
 * recovers pairing once and retries. open, close and the background disconnect listener all run
 * under apiAccessManager.accessMutex, so a teardown cannot interleave with an open or close in
 * progress.
 */
package com.galvemex.mobilecore.device.connection

import android.content.Context
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.bluetooth.BleConnectionState
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.bluetooth.gatt.GattActionError
import com.galvemex.mobilecore.bluetooth.gatt.GattActionErrorCode
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicNotFoundError
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler
import com.galvemex.mobilecore.common.BluetoothTimeout
import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.Connection.ConnectionState
import com.galvemex.mobilecore.device.connection.operations.ConnectionOperation
import com.galvemex.mobilecore.device.connection.operations.ConnectionRequirements
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory
import com.galvemex.mobilecore.device.connection.operations.executeConnectionOperations
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.FrogConnectionAbortedByHostError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionGeneralError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionLackResourcesError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionVersionMismatchError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.accessIdsAreNotifiable
import com.galvemex.mobilecore.utils.areRequiredPermissionsGranted
import com.galvemex.mobilecore.utils.checkBimodalDeviceBlocking
import com.galvemex.mobilecore.utils.findCause
import com.galvemex.mobilecore.utils.missingPermissionsNames
import com.galvemex.mobilecore.utils.supportsCTKD
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Implements Connection for one device; the assisted parameters are per-device, the rest come from
 * injection.
 */
public class ConnectionImpl @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val device: DeviceImpl,
    @Assisted private val galvemexBluetoothDevice: GalvemexBluetoothDevice,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val apiAccessManager: ApiAccessManager,
    private val galvemexPairingHandler: GalvemexPairingHandler,
    private val context: Context,
    private val galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    @Assisted private val telemetry: Telemetry,
    private val bimodalDeviceBlocking: BimodalDeviceBlocking,
    connectionLoggerFactory: ConnectionLoggerFactory,
    private val readDescriptorConnectionOperationFactory: ReadDescriptorConnectionOperationFactory,
    private val setConnectionOptionsOperationFactory: SetConnectionOptionsOperationFactory,
    private val samInitializationOperationFactory: SamInitializationOperationFactory,
    private val infoAccessRepository: InfoAccessRepository,
) : Connection {

    /**
     * Created once per instance and bound to the device id, so every log line from this connection
     * carries it.
     */
    private val logger: ConnectionLogger = connectionLoggerFactory.create(galvemexBluetoothDevice.deviceId)

    /**
     * These three handlers are resolved lazily on first use, so device.samAccess and
     * device.fileAccess are only read when a connection operation or teardown needs them.
     */
    private val samNotifier: SamNotifier by lazy { device.samAccess.internalSamAccess.samNotifier }
    private val samCacheStateHandler: SamCacheStateHandler by lazy { device.samAccess.internalSamAccess.samCacheStateHandler }
    private val internalFileAccess: InternalFileAccess by lazy { device.fileAccess.internalFileAccessImpl }

    init {
        // drop(1) skips the first value the collector receives, so only later transitions to
        // DISCONNECTED trigger teardown; any other link state is ignored.
        galvemexBluetoothDevice.connectionState.drop(1).onEach { bluetoothConnectionState ->
            when (bluetoothConnectionState) {
                BleConnectionState.DISCONNECTED -> {
                    // Taking the access mutex means a link drop during open or close waits until
                    // that call returns and then disposes whatever state it left behind.
                    apiAccessManager.accessMutex.withLock {
                        disposeConnection()
                    }
                }
                else -> {

                }
            }
        }.launchIn(scope)
    }

    /**
     * Starts Disconnected; Connecting and Connected carry the external options the connection was
     * opened with.
     */
    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    override val state: MutableStateFlow<ConnectionState> = _state

    override suspend fun readRssi(): Result<Int> {
        return galvemexBluetoothDevice.readRssi()
    }

    /**
     * Checks run in a fixed order and the first failure is returned, so with the adapter off and a
     * connection already open the caller gets BluetoothAdapterDisabledError, not
     * ConnectionAlreadyOpened.
     */
    override suspend fun open(options: ConnectionOptions): Result<Unit> {
        return apiAccessManager.accessMutex.withLock {
            device.deviceDescriptor.value.checkBimodalDeviceBlocking(bimodalDeviceBlocking).getOrElse {
                return@withLock Result.failure(
                    ConnectionInitilizationError.RejectedConnectionError(
                        RejectedConnectionReason.BimodalDeviceNotAllowed(it)
                    )
                )
            }

            bluetoothSanityCheck().getOrElse { return@withLock Result.failure(it) }
            connectionNotOpenedCheck().getOrElse { return@withLock Result.failure(it) }

            isSupportedCheck(device.deviceDescriptor.value).getOrElse {
                // This is the only pre-check failure that is logged; the other checks return their
                // error without logging.
                logger.logDeviceNotSupported(device.deviceDescriptor.value.productId)
                return@withLock Result.failure(it)
            }

            // The client id check runs on the internal form of the options, after all device and
            // adapter checks have passed.
            val internalConnectionOptions = options.toInternalConnectionOptions()
            connectionOptionsSanityCheck(internalConnectionOptions).getOrElse {
                return@withLock Result.failure(it)
            }

            // Only failures from the connection sequence are logged here; the result is returned
            // unchanged either way.
            internalOpen(internalConnectionOptions).onFailure { error ->
                logger.logConnectionError(error)
            }
        }
    }

    /**
     * Takes a telemetry tracking id up front and stops it only on success; every failure path
     * leaves state Disconnected and returns a ConnectionInitilizationError.
     */
    private suspend fun internalOpen(options: InternalConnectionOptions): Result<Unit> {
        val start = telemetry.start()
        logger.logStartConnection(options, device.deviceType)
        val externalOptions = options.toConnectionOptions()

        // Execute in order: initialize the protocol router, read the descriptor,
        // set the connection options and initialize SAM.
        _state.value = ConnectionState.Connecting(externalOptions)

        // A router initialization failure is mapped to a public error, and state is reset directly
        // without disposeState.
        val result = protocolRouter.initializeState()
        result.onFailure { throwable ->
            val convertedError = convertProtocolRouterInitializationError(throwable)
            _state.value = ConnectionState.Disconnected
            return Result.failure(convertedError)
        }

        // The disconnect handler is blocked on the mutex open is holding, so open has to detect a
        // dropped link itself. The link state is copied from the GATT connect event in the
        // background and may still show the previous close, so open waits for it as long as
        // GattDevice waits for a link event. Failure goes through onConnectionFailure because the
        // router state now exists and must be disposed.
        if (withTimeoutOrNull(BluetoothTimeout.ANDROID_DISCONNECT) {
                // first suspends until the link reports CONNECTED; a timeout makes
                // withTimeoutOrNull return null, which takes the failure branch.
                galvemexBluetoothDevice.connectionState.first { it == BleConnectionState.CONNECTED }
            } == null
        ) {
            onConnectionFailure()
            return Result.failure(
                ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.InterruptedConnection())
            )
        }

        // Force secure connection for CTKD supported device.
        forceSecureConnectionForCtkdDevices()

        // A var because the retry after pairing recovery rebuilds the list with current
        // requirements.
        var operations = provideConnectionOperations(options)
        try {
            protocolRouter.executeConnectionOperations(operations).getOrThrow()
        } catch (connectionInitilizationError: ConnectionInitilizationError) {
            // Only a NACK to WRITE_OBJECTS during option setting triggers recovery; any other
            // ConnectionInitilizationError fails the open at once. Throwables of other types are
            // not caught and leave open.
            if (!shouldRecoverPairing(connectionInitilizationError)) {
                logger.logErrorSettingConnectionOptions(options, connectionInitilizationError)
                onConnectionFailure()
                return Result.failure(connectionInitilizationError)
            }
            try {
                recoverPairing().getOrThrow()
                // The retry omits the descriptor read; option setting, the step that was NACKed,
                // comes after it in the operation list.
                operations = provideConnectionOperations(options, false)
                protocolRouter.executeConnectionOperations(operations).getOrThrow()
            } catch (recoverFailure: ConnectionInitilizationError.RecoverPairingFailed) {
                logger.logPairingRecoverFailed(recoverFailure)
                onConnectionFailure()
                return Result.failure(recoverFailure)
            } catch (recoverFailure: ConnectionInitilizationError) {
                logger.logErrorSettingConnectionOptions(options, recoverFailure)
                onConnectionFailure()
                return Result.failure(recoverFailure)
            }
        }

        // A failed name fetch is ignored and does not affect the result of open.
        updateBluetoothName()

        // File access state is reset before Connected is published, so no caller sees a Connected
        // state with file state from a previous connection.
        internalFileAccess.resetState()

        // The link can drop while operations run, and the disconnect listener is blocked on the
        // mutex, so the link is checked again before reporting success. When the listener later
        // runs, state is already Disconnected and it does nothing.
        if (galvemexBluetoothDevice.connectionState.value == BleConnectionState.CONNECTED) {
            _state.value = ConnectionState.Connected(externalOptions)
            logger.logConnectionSuccess(telemetry.end(start))
            telemetry.stopTracking(trackingId = start)
            return Result.success(Unit)
        } else {
            onConnectionFailure()
            return Result.failure(
                ConnectionInitilizationError.CommunicationFailureError(
                    CommunicationFailureReason.InterruptedConnection()
                )
            )
        }
    }

    /**
     * Takes a snapshot of the current SAM subscriptions, fragmentation use and cache ids; it is
     * rebuilt for each operation list, so the retry sees values updated by the first attempt.
     */
    private fun createConnectionRequirements(options: InternalConnectionOptions): ConnectionRequirements {
        return ConnectionRequirements(
            deviceType = device.deviceType,
            options = options,
            activeNotifications = samNotifier.notifiableSubscribedObjectIds.value,
            isFragmentationInUse = apiAccessManager.isApiInUse(ApiAccess.Fragmentation::class),
            areAccessIdStateSupported = device.samAccess.supportedObjects.value.accessIdsAreNotifiable,
            samCacheStateObjectIds = samCacheStateHandler.stateDeviceObjectIds,
            samCacheAccessObjectsIds = samCacheStateHandler.accessIds,
        )
    }

    private suspend fun updateBluetoothName() {
        galvemexBluetoothDevice.fetchName().onSuccess { bluetoothName ->
            device.updateBluetoothName(bluetoothName)
        }
    }

    /**
     * Maps a router initialization failure to the public error model: connection refusal frames
     * become RejectedConnectionError reasons, and transport failures become
     * CommunicationFailureError or UnsupportedCommunicationProtocolError.
     */
    private fun convertProtocolRouterInitializationError(throwable: Throwable): Throwable =
        when (throwable) {
            is FrogConnectionError -> {
                when (val it = throwable) {
                    is FrogConnectionAbortedByHostError -> {
                        ConnectionInitilizationError.RejectedConnectionError(
                            RejectedConnectionReason.DisconnectedByHost(it)
                        )
                    }
                    is FrogConnectionGeneralError -> {
                        ConnectionInitilizationError.RejectedConnectionError(
                            RejectedConnectionReason.InternalHIError(it)
                        )
                    }
                    is FrogConnectionLackResourcesError -> {
                        ConnectionInitilizationError.RejectedConnectionError(
                            RejectedConnectionReason.LackOfResources(it)
                        )
                    }
                    is FrogConnectionVersionMismatchError -> {
                        ConnectionInitilizationError.RejectedConnectionError(
                            RejectedConnectionReason.VersionMismatch(
                                it.disconnectFrame.majorVersion.toInt() and 0xFF,
                                it.disconnectFrame.minorVersion.toInt() and 0xFF,
                                it,
                            )
                        )
                    }
                    else -> {
                        // Any other FrogConnectionError subtype is treated as a protocol
                        // initialization failure, not a refusal by the host.
                        ConnectionInitilizationError.CommunicationFailureError(
                            CommunicationFailureReason.ProtocolInitialisationFailure(it)
                        )
                    }
                }
            }
            else -> {
                // The cause chain is searched for these two GATT error types; a missing
                // characteristic means the device lacks the expected protocol service.
                val errorCause = throwable.findCause(
                    listOf(GattCharacteristicNotFoundError::class, GattActionError::class)
                )
                when (errorCause) {
                    is GattCharacteristicNotFoundError -> {
                        ConnectionInitilizationError.UnsupportedCommunicationProtocolError(throwable)
                    }
                    is GattActionError -> {
                        // Only the GATT connection timeout code is reported as ConnectionTimedOut;
                        // every other GATT action error code becomes BluetoothFailure.
                        if (errorCause.value == GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value) {
                            ConnectionInitilizationError.CommunicationFailureError(
                                CommunicationFailureReason.ConnectionTimedOut(throwable)
                            )
                        } else {
                            ConnectionInitilizationError.CommunicationFailureError(
                                CommunicationFailureReason.BluetoothFailure(throwable)
                            )
                        }
                    }
                    else -> {
                        ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.BluetoothFailure(throwable))
                    }
                }
            }
        }

    /**
     * Always returns success; closing when state is already Disconnected or Disconnecting only
     * writes the two log lines.
     */
    override suspend fun close(): Result<Unit> {
        return apiAccessManager.accessMutex.withLock {
            logger.logCloseConnection()
            disposeConnection()
            logger.logClosedConnection()
            Result.success(Unit)
        }
    }

    /**
     * Only Connected is rejected; Disconnected and Disconnecting pass.
     */
    private fun connectionNotOpenedCheck(): Result<Unit> {
        return if (_state.value is ConnectionState.Connected) {
            Result.failure(
                ConnectionInitilizationError.RejectedConnectionError(
                    RejectedConnectionReason.ConnectionAlreadyOpened()
                )
            )
        } else {
            Result.success(Unit)
        }
    }

    /**
     * The adapter is checked first, then permissions, then the bond, so a disabled adapter hides
     * missing permissions or a lost bond.
     */
    private fun bluetoothSanityCheck(): Result<Unit> =
        if (!galvemexBluetoothAdapter.isEnabled) {
            Result.failure(ConnectionInitilizationError.BluetoothAdapterDisabledError())
        } else if (!context.areRequiredPermissionsGranted()) {
            Result.failure<Unit>(ConnectionInitilizationError.MissingRequiredPermissionsError(context.missingPermissionsNames))
        } else if (!galvemexBluetoothDevice.isBonded()) {
            Result.failure<Unit>(ConnectionInitilizationError.LocalPairingLostError())
        } else {
            Result.success(Unit)
        }

    /**
     * Options without connection parameters always pass this check.
     */
    private fun connectionOptionsSanityCheck(options: InternalConnectionOptions): Result<Unit> {
        options.connectionParameters?.let { connectionParameters ->
            val clientIdRange = 1u..UShort.MAX_VALUE.toUInt()
            val clientId = connectionParameters.clientId

            // Client ids inside the 16-bit range are rejected here.
            if (clientId in clientIdRange) {
                return Result.failure(
                    ConnectionInitilizationError.InvalidClientIdError(clientId)
                )
            }
        }
        return Result.success(Unit)
    }

    /**
     * Support is decided by InfoAccessRepository for the current descriptor; an unsupported device
     * is rejected before any Bluetooth traffic.
     */
    private suspend fun isSupportedCheck(descriptor: DeviceDescriptor): Result<Unit> {
        if (!infoAccessRepository.isDeviceSupported(descriptor)) {
            return Result.failure(
                ConnectionInitilizationError.RejectedConnectionError(
                    RejectedConnectionReason.HearingDeviceNotSupportedError(descriptor)
                )
            )
        }

        return Result.success(Unit)
    }

    /**
     * Builds the operations in execution order; executeConnectionOperations runs them against the
     * router and returns the first failure.
     */
    private fun provideConnectionOperations(
        options: InternalConnectionOptions,
        withDescriptorRead: Boolean = true,
    ): List<ConnectionOperation> {
        val connectionRequirements = createConnectionRequirements(options)

        return buildList {
            if (withDescriptorRead) {
                add(readDescriptorConnectionOperationFactory.create(device))
            }
            // Both later operations share one ConnectionRequirements snapshot, so option setting
            // and SAM initialization see the same subscription and cache ids.
            add(setConnectionOptionsOperationFactory.create(connectionRequirements, logger))
            add(
                samInitializationOperationFactory.create(
                    protocolRouter.hpMaxPdus,
                    connectionRequirements,
                    samNotifier,
                    samCacheStateHandler,
                    logger,
                )
            )
        }
    }

    /**
     * Walks two levels of cause: the error must wrap ConnectionOptionSettingFailure, which must
     * wrap HpNackError. For example, a WRITE_OBJECTS response with NACK returns true, while a NACK
     * to another command type returns false.
     */
    private fun shouldRecoverPairing(error: ConnectionInitilizationError): Boolean {
        if (error.cause !is CommunicationFailureReason.ConnectionOptionSettingFailure) return false

        val connectionOptionSettingFailure =
            error.cause as CommunicationFailureReason.ConnectionOptionSettingFailure

        if (connectionOptionSettingFailure.cause !is HpNackError) return false

        val hpNackError = connectionOptionSettingFailure.cause as HpNackError

        return hpNackError.hpCommandResponse.hpCommandType == HpCommandType.WRITE_OBJECTS &&
                (hpNackError.hpCommandResponse.ack == AckType.NACK_INSUFFICIENT_INTEGRITY_AND_CONFIDENTIALITY_LEVEL ||
                        hpNackError.hpCommandResponse.ack == AckType.NACK)
    }

    /**
     * On success, returns the pairing result unchanged; on failure, logs the error and wraps it in
     * RecoverPairingFailed so internalOpen can tell it apart from a failed retry.
     */
    private suspend fun recoverPairing(): Result<Unit> {
        logger.logRecoverPairing()
        return galvemexPairingHandler.pair(protocolRouter, galvemexBluetoothDevice).onFailure {
            logger.logPairingRecoverFailed(it)
            return Result.failure(ConnectionInitilizationError.RecoverPairingFailed(it))
        }
    }

    /**
     * Used once the router state exists; it disposes that state and resets the flow, but does not
     * stop the SAM cache handler as disposeConnection does.
     */
    private suspend fun onConnectionFailure() {
        protocolRouter.disposeState()
        _state.value = ConnectionState.Disconnected
    }

    /**
     * Only Connecting or Connected are torn down, so calls from close and from the disconnect
     * listener do nothing once state is Disconnected or Disconnecting.
     */
    private suspend fun disposeConnection() {
        when (_state.value) {
            is ConnectionState.Connecting,
            is ConnectionState.Connected -> {
                // Disconnecting is published before the cache handler stops and the router is
                // disposed, so observers can see teardown in progress until Disconnected is set.
                _state.value = ConnectionState.Disconnecting
                samCacheStateHandler.stop()
                protocolRouter.disposeState()
                _state.value = ConnectionState.Disconnected
            }
            else -> {}
        }
    }

    /**
     * Runs only when the supported objects report CTKD support; it is called after the link is
     * confirmed and before any connection operation.
     */
    private suspend fun forceSecureConnectionForCtkdDevices() {
        if (device.supportedObjects.value.supportsCTKD) {
            logger.logForceSecureConnectionForCtkdDevices()
            // The read result is discarded, so a failed read neither fails nor delays the rest of
            // open beyond the read timeout.
            galvemexBluetoothDevice.readValue(
                FrogService.forceEncryptionCharacteristic,
                BluetoothTimeout.READ_CHARACTERISTIC
            )
        }
    }

    private companion object {
        public const val ANONYMOUS_CLIENT_ID: Int = 0
    }
}
