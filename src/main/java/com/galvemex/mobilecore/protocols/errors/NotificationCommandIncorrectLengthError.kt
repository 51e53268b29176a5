package com.galvemex.mobilecore.protocols.errors

/**
 * The length byte of a notification command does not match the bytes received.
 */
internal object NotificationCommandIncorrectLengthError : NotificationError() {
    private fun readResolve(): Any = NotificationCommandIncorrectLengthError
    override val message: String = "Notification command length does not match its length byte"
}
