package com.galvemex.mobilecore.protocols.errors

/**
 * Base of the errors raised by the Crc32 protocol layer.
 */
abstract class Crc32Error(cause: Throwable? = null) : ProtocolError(cause)
