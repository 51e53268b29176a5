/*
 * Reassembles incoming fragments into whole responses and splits outgoing data units into numbered
 * fragments, acting as one Protocol layer on the given scope. The unpack producer parses each
 * successful input into responseBuffer. Once the buffer reports completion, it merges the buffer,
 * resets it and passes the result on. The pack producer runs each outgoing unit through split and
 * emits the fragments in order. Results and errors go to directFragmentReceiver whenever it has at
 * least one subscriber, and to the upward channel otherwise; this is decided anew for each item.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import com.galvemex.mobilecore.protocols.Protocol
import com.galvemex.mobilecore.protocols.errors.FragmentationBigSduError
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Result
import kotlin.UByteArray

/**
 * Implementation of the fragmentation protocol.
 */
class Fragmentation @AssistedInject constructor(
    @Assisted scope: CoroutineScope,
    @Assisted internal val directFragmentReceiver: MutableSharedFlow<Result<UByteArray>>
) : Protocol(scope) {

    /**
     * Payload limit for the first fragment of a multi-fragment unit, two bytes below
     * MAX_PAYLOAD_SIZE.
     */
    internal val smallPayloadSize by lazy { 140 }
    internal val responseBuffer = FragmentationResponseBuffer()

    override fun CoroutineScope.unpack(inUp: ReceiveChannel<Result<UByteArray>>) = produce<Result<UByteArray>> {
        for (receivedUp in inUp) {
            receivedUp.onSuccess {
                handleFragmentReceived(this, it)
            }.onFailure {
                if (isDirectFragmentationAccessInUse()) {
                    directFragmentReceiver.emit(Result.failure(it))
                } else {
                    send(Result.failure(it))
                }
            }

            if (responseBuffer.isResponseComplete()) {
                // Merge must read the buffer before reset clears it, and the reset lets the next
                // fragment start a new response.
                val response = Result.success(responseBuffer.merge())
                reset()

                if (isDirectFragmentationAccessInUse()) {
                    directFragmentReceiver.emit(response)
                } else {
                    send(response)
                }
            }
        }
    }

    /*
    Parses a received fragment and adds it to the response buffer. A fragment that can not be parsed resets the
    buffer and the error is forwarded either to the direct fragment receiver or upwards.
    */
    private suspend fun handleFragmentReceived(scope: ProducerScope<Result<UByteArray>>, data: UByteArray) {
        FragmentPacket.from(data)
            .onSuccess {
                responseBuffer.add(it)
            }
            .onFailure {
                reset()
                if (isDirectFragmentationAccessInUse()) {
                    directFragmentReceiver.emit(Result.failure(it))
                } else {
                    scope.send(Result.failure(it))
                }
            }
    }

    /**
     * Evaluated at each emission, so subscribing or unsubscribing mid-stream reroutes later
     * results and errors.
     */
    internal fun isDirectFragmentationAccessInUse() = directFragmentReceiver.subscriptionCount.value > 0

    override suspend fun reset() {
        responseBuffer.reset()
    }

    override fun CoroutineScope.pack(inDown: ReceiveChannel<UByteArray>) = produce<UByteArray> {
        for (pdu in inDown) {
            // Fragments are sent one by one in index order; a unit that fails the size check
            // yields an error on the upward channel and no fragments.
            val split = split(pdu, MAX_PAYLOAD_SIZE, smallPayloadSize)
            split.onFailure {
                inUp.send(Result.failure(it))
            }.onSuccess { fragments ->
                for (fragment in fragments) {
                    send(fragment.pdu)
                }
            }
        }
    }

    companion object {
        const val MAX_PAYLOAD_SIZE = 142

        private const val MAX_AMOUNT_OF_FRAGMENTS = 128

        // The first fragment carries up to smallPayloadSize bytes, all following ones up to payloadSize bytes.
        private fun split(
            sdu: UByteArray,
            payloadSize: Int,
            smallPayloadSize: Int
        ): Result<List<FragmentPacket>> {
            sanityCheck(sdu, payloadSize).onFailure {
                return Result.failure(it)
            }

            // The single-fragment test uses payloadSize, not smallPayloadSize, so a 141- or
            // 142-byte unit travels whole in one fragment, and an empty unit yields one empty
            // fragment.
            val onlyOneFragmentNeeded = sdu.size <= payloadSize
            val fixPayloadFirst = sdu.slice(0 until if (onlyOneFragmentNeeded) sdu.size else smallPayloadSize)
                .toMutableList()
            val dynamicPayload = if (onlyOneFragmentNeeded) {
                mutableListOf()
            } else {
                sdu.slice(smallPayloadSize until sdu.size).toMutableList()
            }
            // Example: 300 bytes gives a first slice of 140 and a remainder of 160, chunked into
            // 142 and 18, so there are three fragments with indices 0, 1 and 2.
            val payloads = dynamicPayload.chunked(payloadSize)
                .map { it.toMutableList() }
                .toMutableList()
            payloads.add(0, fixPayloadFirst)
            return Result.success(
                payloads.mapIndexed { index, payload ->
                    val isLastFragment = index == payloads.size - 1

                    // The second argument is true for every fragment but the last, and each
                    // fragment carries the full unit size.
                    FragmentPacket(
                        index,
                        !isLastFragment,
                        Payload(payload.toUByteArray()),
                        sdu.size
                    )
                }

            )
        }

        private fun sanityCheck(sdu: UByteArray, payloadSize: Int): Result<Unit> {
            // Rejects before any slicing, so an oversized unit produces no fragments at all.
            return if (sdu.size > maxSduSize(payloadSize)) {
                Result.failure(FragmentationBigSduError(sdu.size, maxSduSize(payloadSize)))
            } else Result.success(Unit)
        }

        /**
         * With MAX_PAYLOAD_SIZE this limit is 142 * 128 - 2 = 18174 bytes.
         */
        private fun maxSduSize(payloadSize: Int) = payloadSize * MAX_AMOUNT_OF_FRAGMENTS - 2
    }
}
