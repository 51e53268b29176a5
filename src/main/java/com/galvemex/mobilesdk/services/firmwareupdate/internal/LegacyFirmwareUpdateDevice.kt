/*
 * Adapts a legacy MobileCore device to the firmware update component's device interface, mapping
 * HP commands, memory, files, SAM objects and reboot onto the legacy calls. A failure reason
 * reported by a legacy call becomes a FirmwareUpdateError.Generic that names the device's serial
 * number, and the method returns it as a failed Result. Connection requests and releases take one
 * mutex and share the single clientHandle field. Both they and the observer callbacks write the
 * connection state flow. Each request first releases any earlier handle, so this object holds at
 * most one client handle at a time.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.HpRequest
import com.galvemex.mobilecore.HpResponse
import com.galvemex.mobilecore.MemoryBuffer
import com.galvemex.mobilecore.MemoryReader
import com.galvemex.mobilecore.MemoryType
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.getDeviceResponseObject
import com.galvemex.mobilesdk.services.health.suspendReadObjects
import com.galvemex.mobilesdk.services.health.toObjectId
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The firmware update component's device over the legacy MobileCore device of a paired device.
 * Memory is always NVM, as for the native device. The legacy open options cannot ask for a
 * connectivity-level boot, so both boot levels open the same connection; a fully booted level
 * brings its confidentiality and integrity levels.
 *
 * Construction throws IllegalArgumentException when the paired device has no legacy device.
 */
internal class LegacyFirmwareUpdateDevice(
    private val pairedDevice: PairedDevice,
) : FirmwareUpdateDevice {

    /**
     * Every other member works on this device, so the null check runs once, here.
     */
    private val mcDevice: Device = requireNotNull(pairedDevice.mcDevice) { "Legacy Device should not be null" }
    /**
     * Serialises the release-then-request steps and releases. Because requestConnection holds the
     * lock while it waits, a release issued during a pending request waits until that request has
     * been answered.
     */
    private val connectionMutex = Mutex()
    /**
     * This is null when no connection request is held. requestConnection sets it, and
     * releaseClientHandle clears it.
     */
    private var clientHandle: Int? = null
    /**
     * Starts as DISCONNECTED. It is written by requestConnection, by releaseClientHandle and by
     * every observer callback except onDisconnecting and onOpenOptionsChanged.
     */
    private val internalConnectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    /**
     * Exposed as a read-only StateFlow so callers cannot set the state themselves.
     */
    override val connectionState: StateFlow<ConnectionState> = internalConnectionState
    override val descriptor: Descriptor = LegacyFirmwareUpdateDeviceDescriptor(mcDevice)
    /**
     * Read on each access, so it follows the paired device's current context id, not the one at
     * construction.
     */
    override val contextId: UUID
        get() = pairedDevice.contextId.value

    /**
     * Sends the command with an empty payload and returns the payload of the single ACK response;
     * sendHpRequest decides when the call fails.
     */
    override suspend fun readHp(command: HPReadCommandId): Result<UByteArray> =
        sendHpRequest(command.value, ubyteArrayOf()).map { it.payload }

    /**
     * The response payload is dropped, and only success or failure is returned.
     */
    override suspend fun writeHp(command: HPWriteCommandId, data: UByteArray): Result<Unit> =
        sendHpRequest(command.value, data).map { }

    /**
     * The legacy read returns its result directly, and runCatching turns the thrown failure into a
     * failed Result. Example: requests (address 0x100, length 16) and (0x200, 8) go out as two
     * MemoryReadRequests in one call, and each returned data block becomes a MemoryBlob with its
     * address.
     */
    override suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>> = runCatching {
        val result = mcDevice.readMemory(MemoryType.NVM, requests.map { MemoryReader.MemoryReadRequest(it.address, it.length) })
        result.communicationFailureReason?.let { throw failure("Reading memory failed: ${it.name}") }
        result.data.map { MemoryBlob(address = it.address, data = it.data) }
    }

    /**
     * Bridges the callback-based legacy write into a suspension. A null reason in the callback
     * means success, and resumeOnce drops the callback if the coroutine is no longer active.
     */
    override suspend fun writeMemory(requests: List<MemoryBlob>): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            mcDevice.writeMemory(MemoryType.NVM, requests.map { MemoryBuffer(it.address, it.data) }) { reason ->
                continuation.resumeOnce(
                    reason?.let { Result.failure(failure("Writing memory failed: ${it.name}")) } ?: Result.success(Unit)
                )
            }
        }

    /**
     * The bytes are converted to unsigned bytes only after a communication failure has been ruled
     * out.
     */
    override suspend fun readFile(id: Int): Result<UByteArray> = runCatching {
        val result = mcDevice.readFile(id)
        result.communicationFailureReason?.let { throw failure("Reading file $id failed: ${it.name}") }
        result.data.toUByteArray()
    }

    /**
     * Reads one object at high priority. A DeviceReadException from the read, or a response count
     * other than exactly one (which makes single throw), is captured as is rather than turned into
     * a FirmwareUpdateError.
     */
    override suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject> = runCatching {
        mcDevice.suspendReadObjects(
            listOf(com.galvemex.mobilecore.ObjectRequest(deviceObjectId.toObjectId())),
            ObjectAccessPriority.HighPriority,
        ).getDeviceResponseObject(deviceObjectId).single()
    }

    /**
     * Each object is sent with no array context and its serialized bytes as the payload; all the
     * messages go in one write call.
     */
    override suspend fun writeSam(deviceObjects: List<DeviceObject>): Result<Unit> {
        val messages = deviceObjects.map {
            com.galvemex.mobilecore.ObjectMessage(
                it.id.toObjectId(),
                null,
                com.galvemex.mobilecore.ObjectPayload(it.serialize().toByteArray()),
            )
        }
        // write returns a failure reason, or null, which is taken as success.
        return mcDevice.write(messages)?.let { Result.failure(failure("Writing objects failed: ${it.name}")) }
            ?: Result.success(Unit)
    }

    /**
     * Asks for a connection and suspends until the device is connected or the attempt failed. A
     * failed attempt releases its client handle and reports a connection failure for the device.
     */
    override suspend fun requestConnection(
        connectionBootLevel: ConnectionBootLevel,
        isExclusive: Boolean,
    ): Result<Unit> = connectionMutex.withLock {
        // Drops any handle from an earlier request before asking again, so at most one is held.
        // This briefly sets the state to DISCONNECTED before CONNECTING.
        releaseClientHandle()
        internalConnectionState.value = ConnectionState.CONNECTING
        // The handle is stored as soon as the legacy call returns, while the coroutine waits for
        // the observer's first connected, failed or disconnected event.
        val result = suspendCancellableCoroutine { continuation ->
            clientHandle = mcDevice.requestConnection(connectionBootLevel.toOpenOptions(isExclusive), observer(continuation))
        }
        // On failure the handle is cleared and the state set to DISCONNECTED. On success the
        // handle is kept until releaseConnection or the next request.
        if (result.isFailure) {
            releaseClientHandle()
        }
        result
    }

    /** Succeeds even when no connection was requested, and still reports DISCONNECTED. */
    override suspend fun releaseConnection(): Result<Unit> = connectionMutex.withLock {
        // Takes the same lock as requestConnection, so it never runs while a request is still
        // waiting for its answer.
        releaseClientHandle()
        Result.success(Unit)
    }

    /**
     * Any exception thrown by the legacy reboot becomes a failed Result. The connection state and
     * the client handle are not touched here.
     */
    override suspend fun reboot(): Result<Unit> = runCatching { mcDevice.reboot() }

    /**
     * The state becomes DISCONNECTED whether or not a handle was held.
     */
    private fun releaseClientHandle() {
        clientHandle?.let { mcDevice.releaseConnection(it, 0) }
        clientHandle = null
        internalConnectionState.value = ConnectionState.DISCONNECTED
    }

    /**
     * Follows the connection of one request: the first connected or failed event answers the
     * request, later events only update the connection state.
     */
    private fun observer(continuation: CancellableContinuation<Result<Unit>>) = object : ConnectionManager.ConnectionObserver {
        // Only updates the state; the request stays waiting.
        override fun onConnecting(device: Device, clientHandle: Int) {
            internalConnectionState.value = ConnectionState.CONNECTING
        }

        // Sets CONNECTED on every connected event. Only the first answer reaches the request,
        // because a resumed continuation is no longer active.
        override fun onConnected(device: Device, clientHandle: Int) {
            internalConnectionState.value = ConnectionState.CONNECTED
            continuation.resumeOnce(Result.success(Unit))
        }

        // Wraps the legacy reason in the component's ConnectionFailure with this device's serial
        // number. requestConnection then releases the handle.
        override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) {
            internalConnectionState.value = ConnectionState.DISCONNECTED
            continuation.resumeOnce(
                Result.failure(FirmwareUpdateError.ConnectionFailure(reason.toConnectionFailureReason(), pairedDevice.serialNumber))
            )
        }

        // Ignored; the state only moves to DISCONNECTED once onDisconnected arrives.
        override fun onDisconnecting(device: Device, clientHandle: Int) = Unit

        // Before a connect, this fails the waiting request. After a successful connect it only
        // sets the state, since the continuation was already resumed.
        override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {
            internalConnectionState.value = ConnectionState.DISCONNECTED
            continuation.resumeOnce(Result.failure(failure("Disconnected while connecting: ${reason.name}")))
        }

        override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) = Unit
    }

    /**
     * Only a FullyBootedLevel carries confidentiality and integrity levels. Any other level falls
     * back to HealthData and PersistentDenialOfService. Every connection uses high throughput,
     * client id 0, no auto-reconnect, and LOCK_TIMEOUT_S for both timeouts.
     */
    private fun ConnectionBootLevel.toOpenOptions(isExclusive: Boolean): OpenOptions {
        val fullyBooted = this as? FullyBootedLevel
        return OpenOptions(
            connectionMode = OpenOptions.ConnectionMode.HighThroughput,
            connectionObject = OpenOptions.ConnectionObject(
                clientId = 0,
                serverLockTimeOut = LOCK_TIMEOUT_S,
                atomicAccessTimeOut = LOCK_TIMEOUT_S,
                confidentialityLevel = fullyBooted?.confidentialityLevel?.toOpenOptionsConfidentialityLevel()
                    ?: OpenOptions.ConfidentialityLevel.HealthData,
                integrityLevel = fullyBooted?.integrityLevel?.toOpenOptionsIntegrityLevel()
                    ?: OpenOptions.IntegrityLevel.PersistentDenialOfService,
            ),
            exclusiveConnection = isExclusive,
            autoReconnect = false,
        )
    }

    /**
     * Sends exactly one request and needs exactly one ACK response. Example: a communication
     * failure, zero or two responses, or a NACK each throw a Generic error, which runCatching
     * returns as a failed Result.
     */
    private fun sendHpRequest(commandId: UByte, data: UByteArray): Result<HpResponse> = runCatching {
        val result = mcDevice.sendHpRequests(listOf(HpRequest(commandId, data, HP_RESPONSE_SIZE)))
        result.communicationFailureReason?.let { throw failure("HP command $commandId failed: ${it.name}") }
        val response = result.responses.singleOrNull() ?: throw failure("HP command $commandId: no single response")
        if (response.ack != AckType.ACK) throw failure("HP command $commandId answered ${response.ack}")
        response
    }

    /**
     * Every error built here lists only this device's serial number.
     */
    private fun failure(description: String) = FirmwareUpdateError.Generic(description, listOf(pairedDevice.serialNumber))

    /**
     * Resuming a continuation twice throws, so any answer after the first, or after cancellation,
     * is dropped here.
     */
    private fun <T> CancellableContinuation<T>.resumeOnce(value: T) {
        if (isActive) resume(value)
    }

    private companion object {
        // The response buffer sent with every HP request, as for the native device.
        val HP_RESPONSE_SIZE: UByte = 124u
        // Lock and atomic-access timeouts of a firmware update connection, in seconds.
        const val LOCK_TIMEOUT_S: Short = 80
    }
}
