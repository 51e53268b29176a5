package com.galvemex.mobilecore

public interface MemoryWriter {
    /**
     * Writes the buffers and reports the outcome to result, null on success.
     */
    public fun writeMemory(memType: MemoryType, memBuffers: List<MemoryBuffer>, result: (CommunicationFailureReason?) -> Unit)
}
