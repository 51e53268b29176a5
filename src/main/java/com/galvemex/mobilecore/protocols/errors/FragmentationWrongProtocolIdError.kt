/*
 * Raised when a FRAGMENTATION PDU's Protocol ID is not ProtocolType.FRAGMENTATION.id; the message
 * shows both values, and a null actual prints as "null".
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.ProtocolType

internal class FragmentationWrongProtocolIdError(actual: UByte?) : FragmentationError() {
    override val message: String =
        "FRAGMENTATION PDU has wrong Protocol ID. ($actual instead of ${ProtocolType.FRAGMENTATION.id})"
}
