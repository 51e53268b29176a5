/*
 * Critical CRC32 error whose message sets a PDU's size against Crc32Packet.MIN_PDU_SIZE, the least
 * a CRC32 PDU may have.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.packets.Crc32Packet

internal class Crc32ShortPduError(size: Int) : Crc32Error(), CriticalError {
    override val message: String =
        "CRC32 PDU too short. ($size instead of at least ${Crc32Packet.MIN_PDU_SIZE})"
}
