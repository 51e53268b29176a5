/*
 * Parses the first frame of a multi-frame data transfer: the leading byte gives the size of the
 * whole reassembled message, and the remaining bytes are its first chunk, kept behind that size
 * byte in the DataFrame content.
 */
package com.galvemex.mobilecore.protocols.frog.frames

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError

internal class StartDataFrame private constructor(
    val totalMessageSize: Int,
    partialPacketData: UByteArray
) : DataFrame(ubyteArrayOf(totalMessageSize.toUByte()) + partialPacketData) {
    companion object {
        private fun sanityCheck(totalMessageSize: Int) {
            /* Reject when reassembled PDU would be larger than maximum */
            if (totalMessageSize > DataFrame.MAX_PAYLOAD_SIZE_V1) {
                throw FrogResponsePduTooBigError(totalMessageSize)
            }
        }

        fun fromData(data: UByteArray): StartDataFrame {
            // Data must not be empty, because first() throws on an empty array; a single byte
            // limits the size to 0..255.
            val totalMessageSize = data.first().toInt()
            sanityCheck(totalMessageSize)
            return StartDataFrame(
                totalMessageSize,
                partialPacketData = data.copyOfRange(1, data.size)
            )
        }
    }
}
