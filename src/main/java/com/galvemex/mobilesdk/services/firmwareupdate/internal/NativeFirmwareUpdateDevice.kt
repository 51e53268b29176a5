/*
 * Adapts a paired native device to the FirmwareUpdateDevice interface. HP commands, NVM memory
 * reads and writes, file reads, SAM object access and reboot are forwarded to the native device's
 * access objects, with model types converted to and from the mobile-core types. Connections go
 * through NativeConnectionManager. requestConnection registers an interest, copies that interest's
 * connection state into a state flow, and waits for connected or failure. releaseConnection, or a
 * failed attempt, tears it down again. The current interest and the job copying its state are
 * shared, and they are changed only while connectionInterestMutex is held.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.hp.HpResponse
import com.galvemex.mobilecore.device.memory.MemoryBlock
import com.galvemex.mobilecore.device.memory.MemoryReadRequest
import com.galvemex.mobilecore.device.memory.MemoryType
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.toConnectionFailureReason
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class NativeFirmwareUpdateDevice(
    private val pairedDevice: PairedDevice,
    private val nativeConnectionManager: NativeConnectionManager,
    private val scope: CoroutineScope
) : FirmwareUpdateDevice {
    /**
     * Construction throws IllegalArgumentException when the paired device has no native device, so
     * the other members use it without null checks.
     */
    private val nativeDevice = requireNotNull(pairedDevice.nativeDevice) { "Native Device should not be null" }
    /**
     * Guards connectionInterest and internalConnectionJob, which are replaced or cleared together.
     */
    private val connectionInterestMutex = Mutex()
    private var connectionInterest: ConnectionInterest? = null
    private var internalConnectionJob: Job? = null

    /**
     * Starts as DISCONNECTED and is set back to it on every reset. In between, it is fed by the
     * collector job launched in requestConnection.
     */
    internal val internalConnectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    override val connectionState: StateFlow<ConnectionState> = internalConnectionState
    override val descriptor: Descriptor = NativeFirmwareUpdateDeviceDescriptor(nativeDevice)

    companion object {
        // Passed as expectedResponseContentSize on every HP request, for both reads and writes.
        private const val HP_RESPONSE_SIZE = 124
        // Names this service to the connection manager whenever interest is registered.
        private const val SERVICE_NAME = "FirmwareUpdate"
    }

    override val contextId: UUID
        get() = pairedDevice.contextId.value

    override suspend fun readHp(command: HPReadCommandId): Result<UByteArray> {
        // Sends an empty payload and keeps only the response data. A failed Result passes through
        // unchanged.
        return sendHpRequest(command.value, ubyteArrayOf()).map { it.data }
    }

    override suspend fun writeHp(command: HPWriteCommandId, data: UByteArray): Result<Unit> {
        // The response content is discarded, and only success or failure is returned.
        return sendHpRequest(command.value, data).map { }
    }

    /**
     * Each request maps one-to-one to an NVM read request with the same address and length. Each
     * returned block becomes a MemoryBlob with the same address and data, in the order the memory
     * access returns them.
     */
    override suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>> {
        return nativeDevice.memoryAccess.read(
            type = MemoryType.NVM,
            requests = requests.map { MemoryReadRequest(it.address, it.length) }
        ).map { blocks ->
            blocks.map { block ->
                MemoryBlob(
                    address = block.address,
                    data = block.data
                )
            }
        }
    }

    override suspend fun writeMemory(requests: List<MemoryBlob>): Result<Unit> {
        return nativeDevice.memoryAccess.write(
            type = MemoryType.NVM,
            blocks = requests.map { MemoryBlock(it.address, it.data) }
        ).map { }
    }

    override suspend fun readFile(id: Int): Result<UByteArray> {
        return nativeDevice.fileAccess.read(id.toUInt())
    }

    override suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject> {
        return nativeDevice.samAccess.read(deviceObjectId.toSingularSamReadRequest())
    }

    override suspend fun writeSam(deviceObjects: List<DeviceObject>): Result<Unit> {
        return nativeDevice.samAccess.write(deviceObjects.map { it.toSamWriteRequest() })
    }

    /**
     * Drops any interest and collector and sets the state to DISCONNECTED. It returns success even
     * when nothing was connected.
     */
    override suspend fun releaseConnection(): Result<Unit> = connectionInterestMutex.withLock {
        resetConnectionState()
        Result.success(Unit)
    }

    override suspend fun requestConnection(
        connectionBootLevel: ConnectionBootLevel,
        isExclusive: Boolean
    ): Result<Unit> {
        // Exclusive connections and connectivity-level boots need explicit connection options, which
        // the connection manager accepts only with exclusive access
        val newInterest = if (isExclusive || connectionBootLevel is ConnectivityLevel) {
            // exclusiveConnection is passed as true here even when isExclusive is false, as long
            // as the boot level is a ConnectivityLevel.
            nativeConnectionManager.showInterestInConnection(
                pairedDevice = pairedDevice,
                serviceName = SERVICE_NAME,
                sdkConnectionOptions = connectionBootLevel.toOptions(exclusiveConnection = true)
            )
        } else {
            nativeConnectionManager.showInterestInConnection(
                pairedDevice = pairedDevice,
                serviceName = SERVICE_NAME
            )
        }

        // If registering interest fails, that failure is returned without touching the stored
        // interest, job or state.
        return newInterest.fold(
            onSuccess = {
                connectionInterestMutex.withLock {
                    // The previous interest and collector are released before the new ones are
                    // stored, so this device holds at most one of each. The collector starts
                    // before the wait, so state changes during the wait are mirrored.
                    connectionInterest?.release()
                    internalConnectionJob?.cancel()
                    internalConnectionJob = scope.launch {
                        it.connectionState.collect { state ->
                            internalConnectionState.emit(state.toFirmwareUpdateConnectionState())
                        }
                    }
                    connectionInterest = it
                    // The wait happens while the mutex is held, so a concurrent releaseConnection
                    // or requestConnection blocks until this attempt finishes.
                    val result = it.waitForConnectedOrFailure()

                    // On failure, the interest just stored is released and the state is forced to
                    // DISCONNECTED before returning.
                    result.exceptionOrNull()?.let { failure ->
                        resetConnectionState()

                        // Connection initialization errors are wrapped in
                        // FirmwareUpdateError.ConnectionFailure with the mapped reason and the
                        // device's serial number. Any other failure is returned as it came.
                        return if (failure is ConnectionInitilizationError) {
                            Result.failure(
                                FirmwareUpdateError.ConnectionFailure(
                                    connectionFailure = failure.toConnectionFailureReason().toFirmwareUpdateFailureReason(),
                                    serialNumber = nativeDevice.deviceDescriptor.value.serialNumber.value
                                )
                            )
                        } else {
                            result
                        }
                    }

                    return result
                }
            },
            onFailure = {
                return@requestConnection Result.failure(it)
            }
        )
    }

    private suspend fun resetConnectionState() {
        // Throws IllegalStateException when the mutex is free. isLocked only shows that some
        // coroutine holds it, not that the caller does.
        check(connectionInterestMutex.isLocked) { "This function must be called inside a lock for connectionInterestMutex" }
        connectionInterest?.release()
        connectionInterest = null
        internalConnectionJob?.cancel()
        internalConnectionJob = null
        internalConnectionState.emit(ConnectionState.DISCONNECTED)
    }

    override suspend fun reboot(): Result<Unit> {
        return nativeDevice.reboot()
    }

    /**
     * HpCommandType.from is unwrapped with getOrThrow, so an unknown command id throws instead of
     * returning a failed Result.
     */
    private suspend fun sendHpRequest(hpCommandTypeId: UByte, data: UByteArray): Result<HpResponse> {
        return nativeDevice.hpAccess.send(
            request = HpRequest(
                hpCommandType = HpCommandType.from(hpCommandTypeId).getOrThrow(),
                data = data,
                expectedResponseContentSize = HP_RESPONSE_SIZE
            )
        )
    }
}
