package com.galvemex.mobilecore.bluetooth

// Wraps a connection attempt; the attempt number is ignored and any exception becomes a failed Result.
internal class TryConnectionBlock(private val connectionBlock: suspend () -> Result<Unit>) : suspend (Int) -> Result<Unit> {
    override suspend fun invoke(attempt: Int): Result<Unit> {
        return try {
            connectionBlock()
        } catch (ex: Exception) {
            // Only Exception subtypes become failures here; Errors still propagate to the caller.
            Result.failure(ex)
        }
    }
}
