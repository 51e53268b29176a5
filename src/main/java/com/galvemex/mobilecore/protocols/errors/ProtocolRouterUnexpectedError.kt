/*
 * Protocol error whose message is supplied by the caller and may be null.
 */
package com.galvemex.mobilecore.protocols.errors

internal class ProtocolRouterUnexpectedError(
    override val message: String?,
) : ProtocolError()
