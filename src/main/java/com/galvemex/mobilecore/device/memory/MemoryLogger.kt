/*
 * Writes memory-access log lines for one device and one caller, each starting with a prefix built
 * once from the serial number and actioner. Request counts and successes are logged at info level
 * and failures at error level. Read and write successes share one private formatter that differs
 * only in its verb.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration

class MemoryLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted actioner: String,
    private val logger: Logger
) {
    /**
     * Built once at construction; for example, actioner "Sync" yields "[<serial log
     * text>]MemoryAccess.Sync:".
     */
    private val TAG = "[${serialNumber.toLogMessage()}]MemoryAccess.$actioner:"
    fun logReadRequests(numberOfRequests: Int) {
        logger.i { "$TAG Reading $numberOfRequests requests from memory" }
    }

    fun logReceivedReadResponses(
        numberOfResponses: Int,
        elapsedTime: Duration?,
    ) = logReceivedResponses(
        action = "Read",
        numberOfResponses = numberOfResponses,
        elapsedTime = elapsedTime
    )

    fun logWriteRequests(numberOfRequests: Int) {
        logger.i { "$TAG Writing $numberOfRequests requests to memory" }
    }

    fun logReceivedWriteResponses(
        numberOfResponses: Int,
        elapsedTime: Duration?,
    ) = logReceivedResponses(
        action = "Written",
        numberOfResponses = numberOfResponses,
        elapsedTime = elapsedTime
    )

    private fun logReceivedResponses(
        action: String,
        numberOfResponses: Int,
        elapsedTime: Duration?,
    ) {
        // A null elapsedTime drops the timing suffix; action "Read", 3 responses and 120ms give
        // "Read successfully 3 memory requests in 120ms".
        logger.i { "$TAG $action successfully $numberOfResponses memory requests${elapsedTime?.let { " in $it" } ?: ""}" }
    }

    fun logFlushNVMCache() {
        logger.i { "$TAG Flushing NVM cache" }
    }

    fun logReadError(throwable: Throwable) {
        // Only the throwable's message is logged, not its stack trace; a null message prints as
        // "null".
        logger.e { "$TAG Error reading memory ${throwable.message}" }
    }

    fun logWriteError(throwable: Throwable) {
        logger.e { "$TAG Error writing to memory ${throwable.message}" }
    }
}
