package com.galvemex.mobilecore.protocols.errors

/**
 * Base of every error raised by the protocol layers and their router.
 */
abstract class ProtocolError(cause: Throwable? = null) : Exception(cause)
