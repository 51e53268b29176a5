package com.galvemex.mobilecore.device.memory

/**
 * Flushing the written NVM cache failed; the reason is the cause.
 */
class MemoryAccessFlushNVMCacheError(cause: Throwable) : Exception(cause) {
    override val message: String = "Flushing the NVM cache failed: ${cause.message}"
}
