package com.galvemex.mobilecore.device.memory

/**
 * Reads and writes blocks of the device's RAM or NVM.
 */
interface MemoryAccess {
    suspend fun read(type: MemoryType, request: MemoryReadRequest): Result<MemoryBlock>

    suspend fun read(type: MemoryType, requests: List<MemoryReadRequest>): Result<List<MemoryBlock>>

    suspend fun write(type: MemoryType, blocks: List<MemoryBlock>): Result<Unit>
}
