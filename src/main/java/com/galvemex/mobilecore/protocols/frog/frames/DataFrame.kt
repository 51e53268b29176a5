/*
 * Splits an outgoing message into MTU-sized data frames and joins received frames back together.
 * The start frame leads with one byte holding the message size, and merge strips that byte again.
 */
package com.galvemex.mobilecore.protocols.frog.frames

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError
import kotlin.math.min

sealed class DataFrame(val data: UByteArray) {

    val size: Int = data.size

    companion object {
        private const val MTU_HEADER_SIZE = 3
        const val MAX_PAYLOAD_SIZE_V1 = 144

        @Throws(FrogResponsePduTooBigError::class)
        fun UByteArray.splitInDataFrames(mtu: Int): List<DataFrame> {
            val (firstFrameLength, contFrameLength) = getDataFrameLengths(this, mtu)

            // The start frame prepends the message size as one byte before the first chunk, e.g. a
            // 50-byte message at MTU 23 gives a 20-byte start frame.
            val startDataFrame = StartDataFrame.fromData(ubyteArrayOf(size.toUByte()) + copyOfRange(0, firstFrameLength))

            // Continuing that example, the remaining 31 bytes are cut into continuation chunks of
            // 20 and 11.
            val contDataFrames = if (contFrameLength > 0) { // The message didn't fit the start data frame only => add ContinuationDataFrames
                this.copyOfRange(firstFrameLength, this.size)
                        .toList()
                        .chunked(contFrameLength)
                        .map {
                            ContinuationDataFrame.fromData(it.toUByteArray())
                        }
            } else {
                listOf()
            }

            return listOf(startDataFrame) + contDataFrames
        }

        /**
         * Returns the start frame's message-byte count and the continuation chunk size, which is
         * zero when one frame suffices. E.g. MTU 23 caps payloads at min(20, 145) = 20, so the
         * start frame takes 19 message bytes. A 10-byte message then gives (10, 0) and a 50-byte
         * one gives (19, 20).
         */
        private fun getDataFrameLengths(data: UByteArray, mtu: Int): Pair<Int, Int> {
            // First frame length has to fit size byte so it is reduced by one
            val maxPayloadLength = min(mtu - MTU_HEADER_SIZE, MAX_PAYLOAD_SIZE_V1 + 1)
            val firstDataFrameContentLength = maxPayloadLength - 1
            return if (data.size <= firstDataFrameContentLength) {
                Pair(data.size, 0)
            } else {
                Pair(firstDataFrameContentLength, maxPayloadLength)
            }
        }

        internal fun List<DataFrame>.merge(): UByteArray {
            // Drops the first byte of the concatenated frame data, which is the size byte carried
            // by the start frame.
            return this.fold(ubyteArrayOf()) { acc, frame -> acc + frame.data }.copyOfRange(1, this.fold(ubyteArrayOf()) { acc, frame -> acc + frame.data }.size)
        }
    }
}
