/*
 * Builds the log lines for a protocol router bound to one device, and prefixes each with a tag
 * that carries the device id. Most methods write one fixed message at a set level. The real
 * formatting work is for HP traffic. Request lists are capped at a fixed count. Response lists,
 * from a success or from a multi-request NACK failure, are trimmed by sliceResponsesByCondition
 * and rendered by toHpResultString with a count of the hidden remainder.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.utils.toHexStr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Log class. Encapsulates all the verbose logging inside.
 */
class ProtocolRouterLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger
) {
    /**
     * Built once per instance, so every message from this logger names the same device; device id
     * abc gives the prefix [abc]ProtocolRouter:.
     */
    private val TAG: String = "[$deviceId]ProtocolRouter:"

    fun logInitializing() {
        logger.d { "$TAG Initializing..." }
    }

    fun logHpMaxPdu(hpMaxPdus: HpMaxPdus) {
        logger.d { "$TAG hpMaxPdu: ${hpMaxPdus.singleCommand}, hpMultiCommandMaxPdu: ${hpMaxPdus.multiCommand}" }
    }

    fun logHpRequests(requests: List<HpRequest>) {
        logger.d {
            // Only the first MAX_HP_REQUESTS_TO_LOG requests are printed, each with its payload
            // hex-encoded and passed through pii(). With 53 requests the output lists 50 and ends
            // with "and 3 more requests"; with 50 or fewer the difference is not positive and no
            // suffix is added.
            val hpRequestsSublist = requests.take(MAX_HP_REQUESTS_TO_LOG)
            val moreRequestsliteral =
                if ((requests.size - MAX_HP_REQUESTS_TO_LOG) > 0) "\nand ${requests.size - MAX_HP_REQUESTS_TO_LOG} more requests" else ""
            "$TAG Sending ${requests.size} HP requests\n" +
                    hpRequestsSublist.joinToString("\n") { "HpRequest(${it.hpCommandType}, data='${it.data.toHexStr().pii()}', expectedResponseContentSize=${it.expectedResponseContentSize})" } +
                    moreRequestsliteral
        }
    }

    fun logProtocolRouterAlreadyInitialised() {
        logger.w { "$TAG Already initialised" }
    }

    fun logResetProtocols() {
        logger.d { "$TAG Resetting protocols" }
    }

    fun logResetButNotInitialised() {
        logger.w { "$TAG Trying to reset, but we are already disposed" }
    }

    fun logDisposingProtocols() {
        logger.d { "$TAG Disposing protocols" }
    }

    fun logProtocolRouterSendHpError(error: Throwable) {
        logger.e { "$TAG Error sending HP commands: ${error.message}" }
    }

    fun logProtocolRouterSendFragmentError(error: Throwable) {
        logger.e { "$TAG Error sending Fragmentation fragments: ${error.message}" }
    }

    fun logProtocolRouterError(error: Throwable) {
        logger.e { "$TAG ${error.message}" }
    }

    fun logHpRequestsResults(hpResult: Result<List<HpCommandResponse>>) {
        hpResult.onSuccess { res ->
            logger.d { hpResponsesSuccessString(res) }
        }
        hpResult.onFailure { error ->
            logger.e { hpResponsesErrorString(error) }
        }
    }

    fun logRebooting() {
        logger.i { "$TAG Rebooting..." }
    }

    fun logDisconnectReboot() {
        logger.i { "$TAG Disconnect because of reboot" }
    }

    fun logRebootFailed(throwable: Throwable) {
        logger.w { "$TAG Reboot command failed: ${throwable.message}" }
    }

    private fun hpResponsesSuccessString(responses: List<HpCommandResponse>): String {
        // For successes the list is cut right after the first ACK, so responses [NACK, ACK, ACK,
        // ACK] print the first two and report 2 more.
        val sliceResponsesByCondition = sliceResponsesByCondition(responses) { it.isAck }
        return toHpResultString(sliceResponsesByCondition, isSuccess = true)
    }

    private fun hpResponsesErrorString(throwable: Throwable): String {
        return when {
            throwable is HpMultipleRequestsError && throwable.cause is HpNackError -> {
                // Only a multi-request error caused by a NACK is expanded into a per-response
                // listing, and any other throwable becomes one line from its toString. Each
                // successful result contributes its response and each failure contributes the
                // response held by its HpNackError, so the list keeps the original order and
                // length.
                val list = throwable.results.map { result ->
                    result.getOrNull()
                        ?: (result.exceptionOrNull() as HpNackError).hpCommandResponse
                }
                toHpResultString(
                    sliceResponsesByCondition(list) { resp -> !resp.isAck },
                    isSuccess = false
                )
            }

            else ->
                "$TAG Received HP error: $throwable"
        }

    }

    /**
     * Returns the total count together with the responses up to and including the first one
     * matching [conditionBlock], or all responses if none matches.
     */
    private fun sliceResponsesByCondition(
        list: List<HpCommandResponse>,
        conditionBlock: (HpCommandResponse) -> Boolean
    ): Pair<Int, List<HpCommandResponse>> {
        val ackElemIndex = list.indexOfFirst { conditionBlock(it) }
        // When nothing matches, sliceEnd is the last index and the whole list is kept. For an
        // empty list it is -1, and 0..-1 yields an empty slice.
        val sliceEnd = if (ackElemIndex == -1) {
            list.size - 1
        } else ackElemIndex
        return list.size to list.slice(0..sliceEnd)
    }

    private fun toHpResultString(
        pair: Pair<Int, List<HpCommandResponse>>,
        isSuccess: Boolean
    ): String {
        val total = pair.first
        val slicedList = pair.second
        val hasErrorTag = if (!isSuccess) " with error" else ""
        // Both suffixes are built, but at most one is appended. None is added when the slice
        // already holds every response. Otherwise successes get the ACK text and failures the NACK
        // text, so total 5 with 2 sliced adds "and 3 more ACKs" on success.
        val acks = "\nand ${total - slicedList.size} more ACKs"
        val nacks = "\nand ${total - slicedList.size} more NACKs"
        return "$TAG Received $total HP responses$hasErrorTag:\n" +
                slicedList.joinToString("\n") { it.toString() } + if (total != slicedList.size) {
            if (isSuccess) acks else nacks
        } else ""
    }

    companion object {
        private const val MAX_HP_REQUESTS_TO_LOG = 50
    }
}
