package com.galvemex.mobilecore.protocols.errors

/**
 * Base of the errors raised by the Frog protocol layer.
 */
abstract class FrogError(cause: Throwable? = null) : ProtocolError(cause)
