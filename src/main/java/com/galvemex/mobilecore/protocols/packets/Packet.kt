package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail

/**
 * A packet of one protocol layer: header, payload and tail, sent as [pdu].
 */
interface Packet {
    val header: Header
    val payload: Payload
    val tail: Tail

    /**
     * The packet as sent: header, payload and tail bytes in that order.
     */
    val pdu: UByteArray
        get() = header.data + payload.data + tail.data
}
