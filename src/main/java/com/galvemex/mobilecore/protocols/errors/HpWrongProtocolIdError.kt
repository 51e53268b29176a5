/*
 * Raised when an HP PDU's Protocol ID is not ProtocolType.HP.id; a null actual prints as "null".
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.ProtocolType

internal class HpWrongProtocolIdError(actual: UByte?) : HpError() {
    override val message: String =
        "HP PDU has wrong Protocol ID. ($actual instead of ${ProtocolType.HP.id})"
}
