package com.galvemex.mobilecore.protocols.errors

/**
 * Base of the errors raised by the Fragmentation protocol layer.
 */
abstract class FragmentationError(cause: Throwable? = null) : ProtocolError(cause)
