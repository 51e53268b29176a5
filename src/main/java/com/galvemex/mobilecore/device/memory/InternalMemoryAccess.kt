/*
 * Reads and writes device memory by turning memory requests into HP protocol requests and sending
 * them through the protocol router. Reads and writes follow the same path: start telemetry, check
 * the connection state and that the input is not empty, log the request count, convert the input,
 * send it, then convert or validate the responses. Failures along the way are returned as read or
 * write memory access errors. For NVM, a flush command is sent after the writes are validated, and
 * success is reported only once the flush succeeds. A separate read logger and write logger are
 * made for the serial number at construction.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

class InternalMemoryAccess @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val telemetry: Telemetry,
    memoryLoggerFactory: MemoryLoggerFactory
) : MemoryAccess {
    private val readLogger = memoryLoggerFactory.create(serialNumber, "Read")
    private val writeLogger = memoryLoggerFactory.create(serialNumber, "Write")

    /**
     * Wraps the single request in a one-element list, runs the list read, and keeps the first
     * returned block.
     */
    override suspend fun read(
        type: MemoryType,
        request: MemoryReadRequest
    ): Result<MemoryBlock> = read(type, listOf(request)).map { it.first() }

    override suspend fun read(
        type: MemoryType,
        requests: List<MemoryReadRequest>
    ): Result<List<MemoryBlock>> {
        val startTimestamp = telemetry.start()

        // Only failures from the sanity check are logged as read errors; later failures return
        // without a log entry.
        val exception = readSanityCheck(requests).exceptionOrNull()
        if (exception != null) {
            readLogger.logReadError(exception)
            return Result.failure(exception)
        }
        readLogger.logReadRequests(requests.size)

        // A conversion failure is returned as is, without the ReadMemoryAccessError wrapper used
        // for the steps below.
        val hpReadRequests = requests.toHpReadRequests(type).getOrElse { error ->
            return Result.failure(error)
        }
        // An HpMultipleRequestsError becomes MemoryAccessHpError, and any other send error becomes
        // MemoryAccessGeneralCommunicationError, both wrapped in ReadMemoryAccessError.
        val hpResponses = protocolRouter.send(hpReadRequests).getOrElse { error ->
            return when (error) {
                is HpMultipleRequestsError ->
                    Result.failure(ReadMemoryAccessError(MemoryAccessHpError(error)))
                else ->
                    Result.failure(ReadMemoryAccessError(MemoryAccessGeneralCommunicationError(error)))
            }
        }
        // Both the caller's requests and the HP requests built from them are passed along, so each
        // response can be matched back to what was asked.
        val memoryBlocks = hpResponses.toReadMemoryBlocks(type, requests, hpReadRequests).getOrElse { error ->
            return Result.failure(ReadMemoryAccessError(error))
        }

        // The elapsed telemetry is logged only on the success path.
        readLogger.logReceivedReadResponses(memoryBlocks.size, telemetry.end(startTimestamp))
        return Result.success(memoryBlocks)
    }

    /**
     * The connection is checked before emptiness, so an empty list on a bad connection reports the
     * connection error.
     */
    private fun readSanityCheck(requests: List<MemoryReadRequest>): Result<Unit> {
        connectionState.sanityCheck().onFailure {
            return Result.failure(ReadMemoryAccessError(it))
        }
        if (requests.isEmpty()) {
            return Result.failure(BadRequestMemoryAccessError(MemoryAccessNoElementsError()))
        }
        return Result.success(Unit)
    }

    override suspend fun write(type: MemoryType, blocks: List<MemoryBlock>): Result<Unit> {
        val startTimestamp = telemetry.start()

        val exception = writeSanityCheck(blocks).exceptionOrNull()
        if (exception != null) {
            writeLogger.logWriteError(exception)
            return Result.failure(exception)
        }
        writeLogger.logWriteRequests(blocks.size)

        // As with reads, a conversion failure is returned unwrapped.
        val hpWriteRequests = blocks.toHpWriteRequests(type).getOrElse { error ->
            return Result.failure(error)
        }
        val hpResponses = protocolRouter.send(hpWriteRequests).getOrElse { error ->
            return when (error) {
                is HpMultipleRequestsError ->
                    Result.failure(WriteMemoryAccessError(MemoryAccessHpError(error)))
                else ->
                    Result.failure(WriteMemoryAccessError(MemoryAccessGeneralCommunicationError(error)))
            }
        }

        // The router can succeed while the device still rejects a write, so each response is
        // checked against its request before anything else happens.
        hpResponses.validateMemoryWriteResponses(type, hpWriteRequests).onFailure { error ->
            return Result.failure(WriteMemoryAccessError(error))
        }
        // Non-NVM writes are complete once their responses are valid.
        if (type != MemoryType.NVM) {
            writeLogger.logReceivedWriteResponses(hpResponses.size, telemetry.end(startTimestamp))
            return Result.success(Unit)
        }
        // NVM writes are cached on the device and must be flushed
        writeLogger.logFlushNVMCache()
        // A failed flush makes the whole write fail, even though the write responses above were
        // valid.
        flushNVMCache().onFailure { error ->
            return Result.failure(WriteMemoryAccessError(MemoryAccessFlushNVMCacheError(error)))
        }

        // The logged count is the number of write responses and does not include the flush
        // response.
        writeLogger.logReceivedWriteResponses(hpResponses.size, telemetry.end(startTimestamp))

        return Result.success(Unit)
    }

    private fun writeSanityCheck(blocks: List<MemoryBlock>): Result<Unit> {
        connectionState.sanityCheck().onFailure {
            return Result.failure(WriteMemoryAccessError(it))
        }
        return if (blocks.isEmpty()) {
            Result.failure(BadRequestMemoryAccessError(MemoryAccessNoElementsError()))
        } else {
            Result.success(Unit)
        }
    }

    /**
     * Sends one FLUSH_NVM_CACHE command with an empty payload and returns the router's result
     * unchanged.
     */
    private suspend fun flushNVMCache(): Result<List<HpCommandResponse>> {
        val request = HpRequest(HpCommandType.FLUSH_NVM_CACHE, ubyteArrayOf(), 0)
        return protocolRouter.send(listOf(request))
    }

    companion object {
        const val ADDRESS_SIZE = 4 // bytes
        private const val PROTOCOL_ID_SIZE = 1 // byte
        const val MAX_CHUNK_DATA_SIZE = 128 // bytes
    }
}
