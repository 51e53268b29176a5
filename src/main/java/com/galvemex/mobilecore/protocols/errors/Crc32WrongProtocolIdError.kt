/*
 * Raised when a CRC32 PDU carries a Protocol ID other than ProtocolType.CRC32.id; a null actual
 * prints as "null".
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.ProtocolType

internal class Crc32WrongProtocolIdError(actual: UByte?) : Crc32Error() {
    override val message: String =
        "CRC32 PDU has wrong Protocol ID. ($actual instead of ${ProtocolType.CRC32.id})"
}
