/*
 * Forwards each memory read and write to InternalMemoryAccess, running the call inside
 * apiAccessManager.useApi with this instance as the key and returning its Result. The inUse flow
 * is obtained from the same manager using the same instance, so it and every operation refer to
 * one object.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class MemoryAccessImpl @AssistedInject constructor(
    @Assisted private val internalMemoryAccess: InternalMemoryAccess,
    @Assisted private val apiAccessManager: ApiAccessManager
) : ApiAccess.Memory {

    /**
     * Keyed on this instance, the same object each operation below passes to useApi.
     */
    override val inUse = apiAccessManager.getAccessInUseFlow(this)

    override suspend fun read(
        type: MemoryType,
        request: MemoryReadRequest
    ): Result<MemoryBlock> = apiAccessManager.useApi(this) {
        internalMemoryAccess.read(type, request)
    }

    override suspend fun read(
        type: MemoryType,
        requests: List<MemoryReadRequest>,
    ): Result<List<MemoryBlock>> = apiAccessManager.useApi(this) {
        internalMemoryAccess.read(type, requests)
    }

    override suspend fun write(
        type: MemoryType,
        blocks: List<MemoryBlock>
    ): Result<Unit> = apiAccessManager.useApi(this@MemoryAccessImpl) {
        internalMemoryAccess.write(type, blocks)
    }
}
