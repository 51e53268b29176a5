package com.galvemex.mobilecore.protocols.errors

/**
 * The bottom layer could not be initialised; the reason is the cause.
 */
internal class ProtocolRouterInitialisationFailedError(throwable: Throwable) : ProtocolError(cause = throwable) {
    override val message: String = "Protocol router initialisation failed: ${throwable.message}"
}
