package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.memory.InternalMemoryAccess.Companion.ADDRESS_SIZE
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess.Companion.MAX_CHUNK_DATA_SIZE
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toLittleEndianByteArray
import com.galvemex.mobilecore.utils.toLittleEndianUInt

/*
 * Memory commands carry the address as 4 bytes, least significant first. A read asks for at most
 * MAX_CHUNK_DATA_SIZE bytes with one length byte after the address; a write sends the address
 * followed by at most MAX_CHUNK_DATA_SIZE bytes. Every response starts with the address it
 * served, followed by the bytes read. Longer requests are split into consecutive chunks.
 */

private val MemoryType.readCommand: HpCommandType
    get() = when (this) {
        MemoryType.RAM -> HpCommandType.READ_MEM
        MemoryType.NVM -> HpCommandType.READ_NVM
    }

/**
 * NVM writes go to the device's cache, which is flushed afterwards.
 */
private val MemoryType.writeCommand: HpCommandType
    get() = when (this) {
        MemoryType.RAM -> HpCommandType.WRITE_MEM
        MemoryType.NVM -> HpCommandType.WRITE_NVM_CACHED
    }

private fun MemoryReadRequest.chunks(): List<MemoryReadRequest> =
    (0u until size step MAX_CHUNK_DATA_SIZE).map { offset ->
        MemoryReadRequest(address + offset, minOf(MAX_CHUNK_DATA_SIZE.toUInt(), size - offset))
    }

private fun MemoryBlock.chunks(): List<MemoryBlock> =
    data.toList().chunked(MAX_CHUNK_DATA_SIZE).mapIndexed { index, bytes ->
        MemoryBlock(address + (index * MAX_CHUNK_DATA_SIZE).toUInt(), bytes.toUByteArray())
    }

internal fun List<MemoryReadRequest>.toHpReadRequests(type: MemoryType): Result<List<HpRequest>> = runCatching {
    flatMap { request ->
        request.chunks().map { chunk ->
            HpRequest(
                type.readCommand,
                chunk.address.toLittleEndianByteArray() + ubyteArrayOf(chunk.size.toUByte()),
                ADDRESS_SIZE + chunk.size.toInt(),
            )
        }
    }
}

internal fun List<MemoryBlock>.toHpWriteRequests(type: MemoryType): Result<List<HpRequest>> = runCatching {
    flatMap { block ->
        block.chunks().map { chunk ->
            HpRequest(type.writeCommand, chunk.address.toLittleEndianByteArray() + chunk.data, ADDRESS_SIZE)
        }
    }
}

/**
 * Splits a response into the address it echoes and the bytes after it, failing when the address
 * differs from the one asked for.
 */
private fun HpCommandResponse.addressedData(request: HpRequest): Result<UByteArray> {
    val data = payload.data
    if (data.size < ADDRESS_SIZE) {
        return Result.failure(MemoryAccessGeneralCommunicationError(IllegalStateException("Memory response of ${data.size} bytes has no address")))
    }
    val expected = request.data.sliceArray(0 until ADDRESS_SIZE).toLittleEndianUInt()!!
    val actual = data.sliceArray(0 until ADDRESS_SIZE).toLittleEndianUInt()!!
    if (actual != expected) return Result.failure(MemoryAccessReceivedAddressDoesNotMatchError(actual, expected))
    return Result.success(data.sliceArray(ADDRESS_SIZE until data.size))
}

private fun List<HpCommandResponse>.checkCount(hpRequests: List<HpRequest>): Result<Unit> =
    if (size == hpRequests.size) Result.success(Unit)
    else Result.failure(MemoryAccessGeneralCommunicationError(IllegalStateException("Expected ${hpRequests.size} memory responses but received $size")))

/**
 * Joins the chunk responses back into one block per request, in request order.
 */
internal fun List<HpCommandResponse>.toReadMemoryBlocks(
    type: MemoryType,
    requests: List<MemoryReadRequest>,
    hpReadRequests: List<HpRequest>,
): Result<List<MemoryBlock>> {
    checkCount(hpReadRequests).onFailure { return Result.failure(it) }
    val chunkData = mapIndexed { index, response ->
        response.addressedData(hpReadRequests[index]).getOrElse { return Result.failure(it) }
    }.iterator()
    return Result.success(requests.map { request ->
        val data = request.chunks().fold(ubyteArrayOf()) { acc, _ -> acc + chunkData.next() }
        MemoryBlock(request.address, data)
    })
}

internal fun List<HpCommandResponse>.validateMemoryWriteResponses(
    type: MemoryType,
    hpWriteRequests: List<HpRequest>,
): Result<Unit> {
    checkCount(hpWriteRequests).onFailure { return Result.failure(it) }
    forEachIndexed { index, response ->
        response.addressedData(hpWriteRequests[index]).onFailure { return Result.failure(it) }
    }
    return Result.success(Unit)
}
