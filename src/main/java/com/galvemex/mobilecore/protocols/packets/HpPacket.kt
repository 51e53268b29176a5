package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.HpWrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * Represents a HP `Packet`.
 *
 * Contains the `Header` and the `Payload`.
 * Each header is composed of the protocol identifier (to specify whom the packet is addressed to)
 *
 * Since there's an additional layer of communication that the `HpProtocol` must manage,
 * the header can also contain information to distinguish actual data `Payload` from
 * `ControlInformation` used to manage the connection.
 *
 * @property payload `Payload` the Packet contains.
 * @property header  `Header` of the Packet.
 *
 */
class HpPacket(
    override val payload: Payload
) : Packet {

    /**
     * The header of the packet.
     */
    override val header: Header by lazy {
        // The header is only the protocol id byte. With an empty tail, an encoded packet is that
        // byte followed directly by the payload.
        Header(ProtocolType.HP.toUByteArray())
    }

    /**
     * An empty tail, as HP packets carry no tail data.
     */
    override val tail: Tail by lazy {
        Tail()
    }

    /**
     * This class exposes operations.
     *
     * Operations are mainly factory functions to create objects of this class.
     */
    companion object : SanityChecker {

        /**
         * Creates a HpPacket from a raw PDU.
         *
         * @param pdu a raw PDU packet data.
         *
         * @return a `Result<HpPacket>`.
         */
        fun from(pdu: UByteArray): Result<HpPacket> {
            sanityCheck(pdu).exceptionOrNull()?.let { return Result.failure(it) }
            val payload = getPayload(pdu)
            return Result.success(HpPacket(payload))
        }

        /**
         * Everything after the protocol id byte at index 0 is payload. A one-byte PDU gives an
         * empty payload.
         */
        private fun getPayload(pdu: UByteArray): Payload {
            return Payload(
                pdu.slice(1 until pdu.size).toUByteArray()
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
            // The protocol id is the only check here. There is no minimum length beyond what
            // protocolCheck requires, so a PDU without payload bytes is accepted.
            if (!protocolCheck(data, ProtocolType.HP)) {
                return Result.failure(HpWrongProtocolIdError(data.firstOrNull()))
            }

            return Result.success(Unit)
        }

    }
}
