/*
 * Wraps the throwable from a disconnection that happened mid-request, passing it on as the cause.
 */
package com.galvemex.mobilecore.protocols.errors

internal class ProtocolRouterDisconnectionError(
    throwable: Throwable,
) : ProtocolError(
    cause = throwable
) {
    override val message: String = "Disconnection happened in the middle of a request"
}
