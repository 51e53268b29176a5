/*
 * Turns HP send progress and failures into info and error log lines, each prefixed with a tag
 * built from the device serial number, which comes from the assisted factory while Dagger injects
 * the Logger.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.time.Duration

/**
 * The logging details for the HpAccess implementation
 * injected through a Dagger Assisted Injection
 */
class HpAccessLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
) {

    /**
     * Built once at construction, so every message from this instance carries the same serial
     * number prefix.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]HpAccess:"

    fun logHpRequests(numberOfRequests: Int) {
        logger.i { "$TAG Sending $numberOfRequests HP requests" }
    }

    fun logReceivedHpResponses(numberOfResponses: Int, duration: Duration?) {
        // A null duration drops the timing suffix, e.g. 3 responses with no duration logs "3 HP
        // requests sent successfully" with nothing after it.
        logger.i { "$TAG $numberOfResponses HP requests sent successfully${duration?.let { " in ${duration}" } ?: ""}" }
    }

    fun logSendHpError(throwable: Throwable) {
        logger.e { "$TAG Error sending HP request ${throwable.message}" }
    }

    fun logMultipleSendHpError(throwable: Throwable) {
        logger.e { "$TAG Error sending HP requests ${throwable.message}" }
    }
}
