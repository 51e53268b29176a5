/*
 * Formats the FroG connection's log lines, each prefixed with the device id, at a fixed level per
 * event: verbose for credit traffic, debug for connect and control frames, warning for disconnects
 * and error for failures.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.utils.toHexStr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class FrogLogger @AssistedInject constructor(@Assisted private val deviceId: String,
                                                      private val logger: Logger) {
    /**
     * Built once per instance, e.g. deviceId "A1" gives the prefix "[A1]FroG:".
     */
    private val TAG = "[$deviceId]FroG:"

    fun logConnectFrame() {
        logger.v { "$TAG Sending Connect frame" }
    }

    fun logInitialCredits(credits: Int) {
        logger.v { "$TAG Sending initial credits $credits" }
    }

    fun logConnected() {
        logger.d { "$TAG Connection successful" }
    }

    fun logControlFrameReceived(bytes: UByteArray) {
        logger.d { "$TAG Received Control frame [${bytes.toHexStr()}]" }
    }

    fun logDisconnectMessageReceived() {
        logger.w { "$TAG Received Disconnect frame. Disposing..." }
    }

    fun logCreditsSent(creditsToSend: UByteArray) {
        // The credit bytes are printed as hex, not converted to a number.
        logger.v { "$TAG ${creditsToSend.toHexStr()} credits sent" }
    }

    fun logWaitingForCredits(currentCredits: Int, requiredCredits: Int) {
        // Logs the shortfall rather than the target, e.g. 2 held and 5 required prints "waiting
        // for 3 credits".
        logger.v { "$TAG Current credits $currentCredits, waiting for ${requiredCredits - currentCredits} credits..." }
    }

    fun logError(throwable: Throwable) {
        // Only the throwable's message is logged, not its type or stack trace.
        logger.e { "$TAG Error: ${throwable.message}" }
    }

    fun logCreditsReceived(newCredits: Int, totalCredits: Int) {
        logger.v { "$TAG Current credits $totalCredits, after receiving $newCredits." }
    }

    fun logInvalidCredits() {
        logger.e { "$TAG Expected size of credits equals to 2." }

    }
}
