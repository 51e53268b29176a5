package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.Crc32InvalidError
import com.galvemex.mobilecore.protocols.errors.Crc32ShortPduError
import com.galvemex.mobilecore.protocols.errors.Crc32WrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker
import com.galvemex.mobilecore.utils.crc32

/**
 * Represents a Crc32 packet.
 */
data class Crc32Packet(
    override val payload: Payload
) : Packet {

    /**
     * The header of the packet.
     */
    override val header: Header by lazy {
        Header(ProtocolType.CRC32.toUByteArray())
    }

    /**
     * The tail of the packet: the CRC32 of protocol id and payload, least significant byte first.
     */
    override val tail: Tail by lazy {
        // The CRC covers the protocol id byte and the payload but never the tail itself. isValid
        // rebuilds the same input, so both must stay in step.
        val dataForCrc = ProtocolType.CRC32.toUByteArray() + payload.data
        val crc = dataForCrc.crc32()

        // The CRC is split least significant byte first. For example, 0x12345678 becomes the tail
        // bytes 0x78, 0x56, 0x34, 0x12.
        Tail(
            ubyteArrayOf(
                (crc and 0xFFu).toUByte(),
                ((crc shr 8) and 0xFFu).toUByte(),
                ((crc shr 16) and 0xFFu).toUByte(),
                ((crc shr 24) and 0xFFu).toUByte(),
            )
        )
    }

    /**
     * This class exposes operations.
     *
     * Operations are mainly factory functions to create objects of this class.
     */
    companion object : SanityChecker {
        /**
         * `CRC32` Minimal correct packet size.
         *
         * The packet must contain at least 1 header byte and 4 tail bytes.
         */
        const val MIN_PDU_SIZE: Int = 5

        /**
         * Creates a `Crc32Packet` from a raw PDU.
         *
         * @param pdu a raw PDU packet data.
         *
         * @return a `Result<Crc32Packet>`.
         */
        fun from(pdu: UByteArray): Result<Crc32Packet> {
            // The first failing check is returned as is, and no payload is extracted from a
            // rejected PDU.
            sanityCheck(pdu).exceptionOrNull()?.let { return Result.failure(it) }
            val payload = getPayload(pdu)
            return Result.success(Crc32Packet(payload))
        }

        /**
         * The payload is everything between the one-byte header and the four-byte tail. A 5-byte
         * PDU therefore gives an empty payload.
         */
        private fun getPayload(pdu: UByteArray): Payload {
            return Payload(
                pdu.sliceArray((1 until pdu.size - 4))
            )
        }

        /**
         * Perform some sanity checks on a packet.
         *
         * @see SanityChecker for details about sanity checks.
         *
         * @param data data to check against.
         *
         * @return a failed `Result` if problems were encountered
         */
        override fun sanityCheck(data: UByteArray): Result<Unit> {
            // The length is checked first so that isValid can index the last four bytes without
            // going out of range.
            if (data.size < MIN_PDU_SIZE) return Result.failure(Crc32ShortPduError(data.size))

            if (!protocolCheck(data, ProtocolType.CRC32)) {
                return Result.failure(Crc32WrongProtocolIdError(data.firstOrNull()))
            }

            if (!isValid(data)) {
                return Result.failure(Crc32InvalidError)
            }

            return Result.success(Unit)
        }

        /**
         * Checks if the CRC32 contained by the packet is valid.
         */
        private fun isValid(pdu: UByteArray): Boolean {
            val lastIndex = pdu.size - 1

            // This rebuilds the little-endian tail written by `tail`. The last byte is the most
            // significant, so 0x78, 0x56, 0x34, 0x12 reads as 0x12345678.
            val receivedCrc = (pdu[lastIndex].toUInt() shl (8 * 3)) +
                    (pdu[lastIndex - 1].toUInt() shl (8 * 2)) +
                    (pdu[lastIndex - 2].toUInt() shl (8 * 1)) +
                    (pdu[lastIndex - 3].toUInt() shl (8 * 0))

            val payload = getPayload(pdu)

            val dataForCrc = ProtocolType.CRC32.toUByteArray() + payload.data
            val crc = dataForCrc.crc32()

            return receivedCrc == crc
        }
    }
}
