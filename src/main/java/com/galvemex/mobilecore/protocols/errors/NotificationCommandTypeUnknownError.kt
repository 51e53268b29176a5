/*
 * Notification error for a command type ID with no known mapping; a null ID prints as "null".
 */
package com.galvemex.mobilecore.protocols.errors

internal class NotificationCommandTypeUnknownError(actual: UByte?) : NotificationError() {
    override val message: String =
        "Notification Command Type unknown for ID $actual."

}
