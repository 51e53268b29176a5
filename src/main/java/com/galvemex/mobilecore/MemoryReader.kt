/*
 * Declares a blocking batch read of one memory type. It returns the buffers read together with a
 * failure reason that may be null.
 */
package com.galvemex.mobilecore

public interface MemoryReader {
    public data class MemoryReadRequest (
        public val address: UInt,
        public val length: UInt
    )

    public data class MemoryReadResult (
        public val data: List<MemoryBuffer>,
        public val communicationFailureReason: CommunicationFailureReason?
    )

    @Throws(InterruptedException::class)
    public fun readMemory(memType: MemoryType, memReadRequests: List<MemoryReadRequest>): MemoryReadResult

}
