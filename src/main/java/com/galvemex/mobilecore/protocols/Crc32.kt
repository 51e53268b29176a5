package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.packets.Crc32Packet
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

/**
 * The CRC32 layer: wraps each PDU going down in a [Crc32Packet] and checks and strips the CRC of
 * each PDU going up. A PDU that fails the check goes up as a failure.
 */
class Crc32 @AssistedInject constructor(@Assisted scope: CoroutineScope) : Protocol(scope) {

    override fun CoroutineScope.unpack(inUp: ReceiveChannel<Result<UByteArray>>): ReceiveChannel<Result<UByteArray>> =
        produce {
            for (received in inUp) {
                send(received.mapCatching { pdu -> Crc32Packet.from(pdu).getOrThrow().payload.data })
            }
        }

    override fun CoroutineScope.pack(inDown: ReceiveChannel<UByteArray>): ReceiveChannel<UByteArray> =
        produce {
            for (sdu in inDown) {
                send(Crc32Packet(Payload(sdu)).pdu)
            }
        }
}
