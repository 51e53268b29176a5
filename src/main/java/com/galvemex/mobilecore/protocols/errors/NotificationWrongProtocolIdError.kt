/*
 * Raised when a NOTIFICATION PDU carries a Protocol ID other than ProtocolType.NOTIFICATION.id,
 * with both values shown in the message.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.ProtocolType

internal class NotificationWrongProtocolIdError(actual: UByte?) : NotificationError() {
    override val message: String =
        "NOTIFICATION PDU has wrong Protocol ID. ($actual instead of ${ProtocolType.NOTIFICATION.id})"
}
