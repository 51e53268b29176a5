package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.NotificationWrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * Notification packet, a packet of the [ProtocolType.NOTIFICATION] protocol.
 *
 * @property header part of the packet, see [Header].
 * @property payload part of the packet, see [Payload].
 * @property tail part of the packet, see [Tail].
 */
class NotificationPacket(override val payload: Payload) : Packet {

    /**
     * Built on first access; the header id is always the NOTIFICATION protocol id, whatever the
     * payload holds.
     */
    override val header: Header by lazy {
        Header(ProtocolType.NOTIFICATION.toUByteArray())
    }

    override val tail: Tail by lazy { Tail() }

    companion object : SanityChecker {

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            if (!protocolCheck(data = data, protocolType = ProtocolType.NOTIFICATION)) {
                // The error carries the first byte that was found there, or null when the data is
                // empty.
                return Result.failure(NotificationWrongProtocolIdError(data.firstOrNull()))
            }
            return Result.success(Unit)
        }

        /** Factory method to create a [NotificationPacket] from the PDU of the packet.
         * @param pdu PDU of the packet.
         */
        fun from(pdu: UByteArray): Result<NotificationPacket> {
            // A rejected PDU returns that check's failure and no packet is built.
            sanityCheck(pdu).onFailure {
                return Result.failure(it)
            }
            val payload = getPayload(pdu)
            return Result.success(NotificationPacket(payload))
        }

        private fun getPayload(pdu: UByteArray): Payload {
            // The payload is everything after the first byte. A one-byte PDU gives an empty
            // payload.
            return Payload(pdu.sliceArray(1 until pdu.size)) // skip protocol id
        }
    }
}
