package com.galvemex.mobilecore.protocols.errors

/**
 * Base of the errors raised by the Notification protocol layer.
 */
abstract class NotificationError(cause: Throwable? = null) : ProtocolError(cause)
