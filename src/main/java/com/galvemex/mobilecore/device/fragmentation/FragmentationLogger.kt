/*
 * Formats lifecycle, traffic and error messages about fragmentation access for one device, each
 * prefixed with a tag built from its serial number. Every method hands a message-building lambda
 * to the injected Logger at a fixed level. Acquire and release events use info, per-packet and
 * pause/resume events use verbose, and send or receive failures use error. Reconnection,
 * unexpected notifications and SAM cache invalidation use debug.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.utils.toHexStr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * FragmentationLoggerFactory supplies the serial number, and the Logger comes from the Dagger
 * graph.
 */
class FragmentationLogger @AssistedInject constructor(
        @Assisted serialNumber: SerialNumber,
        private val logger: Logger,
) {
    /**
     * Built once at construction, so every message from this instance carries the same device
     * prefix.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]FragmentationAccess:"

    fun logFragmentationAccessAcquiring() {
        logger.i { "$TAG Acquiring FragmentationAccess..." }
    }

    fun logFragmentationAccessAcquired() {
        logger.i { "$TAG FragmentationAccess has been acquired" }
    }

    fun logFragmentationAccessReleasing() {
        logger.i { "$TAG Releasing FragmentationAccess..." }
    }

    fun logFragmentationAccessReleased() {
        logger.i { "$TAG FragmentationAccess has been released" }
    }

    fun logSendFragment() {
        logger.v { "$TAG Sending packet" }
    }

    fun logSendFragmentError(throwable: Throwable) {
        // Only the throwable's message is logged, not its stack trace; a null message is printed
        // as "null".
        logger.e { "$TAG Error sending packet: ${throwable.message}" }
    }

    fun logReceivedFragment() {
        logger.v { "$TAG Receiving packet" }
    }

    fun logReceiveFragmentError(throwable: Throwable) {
        // Same format as send errors, so the two differ only in wording.
        logger.e { "$TAG Error receiving packet: ${throwable.message}" }
    }

    fun logFragmentationAccessPaused() {
        logger.v { "$TAG Routing fragments has been paused after the connection is lost" }
    }

    fun logFragmentationAccessResumed() {
        logger.v { "$TAG Routing fragments has been resumed after the connection is back" }
    }

    fun logReconnectionToClearNotifications() {
        logger.d { "$TAG Reconnecting as previous SAM notifications table write was unsuccessful (BUG-HI-3830)" }
    }

    /**
     * The payload is rendered with toHexStr so the raw notification bytes can be read in the log.
     */
    fun logUnexpectedNotification(payload: UByteArray) {
        logger.d { "$TAG Received unexpected notification in fragment with payload [${payload.toHexStr()}]" }
    }

    fun logInvalidateAllSamCaches() {
        logger.d { "$TAG Invalidate all SAM caches after FragmentationAccess is released" }
    }
}
