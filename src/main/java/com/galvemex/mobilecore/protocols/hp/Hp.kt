package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandRequest
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandResponse
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlin.collections.first
import kotlin.collections.plus

class Hp @AssistedInject constructor(@Assisted scope: CoroutineScope, @Assisted private val hpMultiCommandMaxPdu: Int) :
    Disposable, Resettable {

    companion object {
        const val SINGLE_HP_RESPONSE_HEADER_SIZE_BYTES = 4

        //                      Request Header-size + Protocol ID and sequence number size
        const val SINGLE_HP_REQUEST_HEADER_SIZE_BYTES = 2 + 1

        const val MAX_SINGLE_COMMAND_SIZE_DEFAULT = 139

        const val MAX_MULTI_COMMAND_SIZE_DEFAULT = 293
    }

    /**
     * A channel for [HpRequest] sent to the Hearing Instruments.
     * This channel allows multiple producers to send Hearing Instrument commands.
     */
    val inDown: Channel<List<HpRequest>> = Channel()

    /**
     * A channel for UByteArray coming from the Hearing Instruments.
     *
     * One [HpMultiCommandResponse] per byte array is expected.
     * A [Hp] specific error can be passed through the [Result] to signal absent or malformed HP output.
     */
    val inUp: Channel<Result<UByteArray>> = Channel()

    /**
     * A channel for [HpCommandResponse]s coming from all HPs once all of them have answered to one [HpRequest].
     *
     * This flow will contain all [HpCommandResponse]s of the requested command.
     * A [Hp] specific error can be passed through the [Result], e.g. [HpNackError]
     */
    val outUp: ReceiveChannel<Result<List<HpCommandResponse>>> by lazy {
        // Being lazy, the producer starts on first access, in the scope given to the constructor.
        unpack(scope, inUp)
    }

    /**
     * A channel for ByteArrays coming from the Hp.
     *
     * These are up to multiple HP commands packaged in blocks of HP multi commands.
     */
    val outDown: ReceiveChannel<UByteArray> by lazy {
        pack(scope, inDown)
    }

    private val hpResponseBuffer = HpResponseBuffer()

    private fun unpack(
        scope: CoroutineScope, inUp: ReceiveChannel<Result<UByteArray>>
    ): ReceiveChannel<Result<List<HpCommandResponse>>> =
        scope.produce<Result<List<HpCommandResponse>>> {
            // Ends only when inUp is closed or cancelled. A failed PDU is reported and the loop
            // continues.
            for (pdu in inUp) {
                try {
                    val response = HpMultiCommandResponse.from(pdu.getOrThrow()).getOrThrow()

                    hpResponseBuffer.add(response).getOrThrow()

                    if (hpResponseBuffer.isResponseComplete()) {
                        val result: Result<List<HpCommandResponse>>
                        if (hpResponseBuffer.containsNack) {
                            result = Result.failure<List<HpCommandResponse>>(
                                HpMultipleRequestsError(
                                    results = hpResponseBuffer.results,
                                    // Report the first of possibly multiple nacks
                                    cause = HpNackError(hpResponseBuffer.nacks.first())
                                )
                            )
                            // The sequence number is reset only after a NACK. A successful
                            // response clears just the buffered responses.
                            hpResponseBuffer.resetSequenceNumber()
                        } else {
                            result = Result.success(hpResponseBuffer.responses.toList())
                        }
                        // The response list was copied by toList(), so clearing the buffer before
                        // the suspending send cannot empty the result.
                        hpResponseBuffer.reset()
                        send(result)
                    }
                } catch (e: Exception) {
                    // The results are read before reset() clears the buffer. Any failure also ends
                    // the partial response, so the next PDU starts a fresh collection.
                    val results = hpResponseBuffer.results + Result.failure<HpCommandResponse>(e)
                    reset()
                    send(
                        Result.failure<List<HpCommandResponse>>(
                            HpMultipleRequestsError(
                                results = results, cause = e
                            )
                        )
                    )
                }
            }
        }

    private fun pack(scope: CoroutineScope, inDown: ReceiveChannel<List<HpRequest>>): ReceiveChannel<UByteArray> =
        scope.produce<UByteArray> {
            for (hpRequests in inDown) {
                for (multiCommand in toHpMultiCommandRequests(hpRequests)) {
                    send(multiCommand.pdu)
                }
            }
        }

    /**
     * Creates multi command requests from the list of [hpRequests].
     *
     * This will try to pack as many HP commands as possible in one multi command. However, the limit from
     * [hpMultiCommandMaxPdu] needs to be respected or a resulting PDU from the HP command shouldn't become larger than
     * the size of [hpMultiCommandMaxPdu]. So, it will be split up into multiple on demand.
     */
    internal fun toHpMultiCommandRequests(hpRequests: List<HpRequest>): List<HpMultiCommandRequest> {
        val hpMultiCommands = mutableListOf<HpMultiCommandRequest>()
        var hpCommandRequests = mutableListOf<HpCommandRequest>()
        var totalResponseLength = 0
        var requestLength = 0
        for (hpRequest in hpRequests) {
            // The sequence number comes from the response buffer, so each request's number is
            // fixed here, in input order.
            val next = toHpCommandRequest(hpRequest)
            totalResponseLength += getTotalResponseLength(hpRequest)
            requestLength += next.totalLength

            // Both sums must stay within hpMultiCommandMaxPdu, inclusive. Each response counts 4
            // header bytes plus its expected content. With a limit of 293 and requests of 100
            // bytes each, the third request brings the total to 300, so it starts a new multi
            // command.
            if (fitsIntoMultiCommandRequest(requestLength, totalResponseLength)) {
                hpCommandRequests.add(next)
            } else {
                // The list is empty when the very first request already fails the check, so no
                // empty multi command is added.
                hpMultiCommands.addIfNotEmpty(hpCommandRequests)
                hpCommandRequests = mutableListOf(next)
                // The totals restart from this request alone. A request that is over the limit by
                // itself still gets its own multi command, because it is not checked again.
                totalResponseLength = getTotalResponseLength(hpRequest)
                requestLength = next.totalLength
            }
        }
        hpMultiCommands.addIfNotEmpty(hpCommandRequests)
        return hpMultiCommands
    }

    private fun MutableList<HpMultiCommandRequest>.addIfNotEmpty(hpCommandRequests: List<HpCommandRequest>) {
        if (hpCommandRequests.isNotEmpty()) {
            add(HpMultiCommandRequest(hpCommandRequests))
        }
    }

    private fun toHpCommandRequest(hpRequest: HpRequest) = HpCommandRequest(
        hpCommandType = hpRequest.hpCommandType,
        sequenceNumber = hpResponseBuffer.nextSequenceNumber,
        payload = Payload(hpRequest.data)
    )

    private fun getTotalResponseLength(hpRequest: HpRequest) =
        SINGLE_HP_RESPONSE_HEADER_SIZE_BYTES + hpRequest.expectedResponseContentSize

    private fun fitsIntoMultiCommandRequest(requestLength: Int, responseLength: Int): Boolean {
        return hpMultiCommandMaxPdu >= requestLength && hpMultiCommandMaxPdu >= responseLength
    }

    override suspend fun dispose() {
        outDown.cancel()
        outUp.cancel()
        inUp.cancel()
        inDown.cancel()
    }

    /**
     * Clears buffered responses and restarts sequence numbering.
     */
    override suspend fun reset() {
        hpResponseBuffer.reset()
        hpResponseBuffer.resetSequenceNumber()
    }
}
