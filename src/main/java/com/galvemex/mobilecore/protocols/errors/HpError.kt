package com.galvemex.mobilecore.protocols.errors

/**
 * Base of the errors raised by the Hp protocol layer.
 */
abstract class HpError(cause: Throwable? = null) : ProtocolError(cause)
