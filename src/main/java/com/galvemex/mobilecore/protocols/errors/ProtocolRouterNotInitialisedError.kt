/*
 * ProtocolError subtype with no message or data of its own, so it is told apart only by its type.
 */
package com.galvemex.mobilecore.protocols.errors

internal class ProtocolRouterNotInitialisedError : ProtocolError()
