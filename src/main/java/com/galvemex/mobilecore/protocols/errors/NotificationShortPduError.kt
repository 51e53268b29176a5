/*
 * Notification error for a PDU below NotificationCommand.MIN_PDU_SIZE; unlike the CRC32 and
 * fragmentation short-PDU errors, it is not a CriticalError.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.notification.NotificationCommand

internal class NotificationShortPduError(size: Int) : NotificationError() {
    override val message: String =
        "Notification PDU too short. ($size instead of at least ${NotificationCommand.MIN_PDU_SIZE})"
}
