/*
 * Protocol error for an unsupported protocol ID: an id equal to ProtocolType.SSPP is named Secure
 * Payload (SSPP), and any other id is named Security Management (SSMP).
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.ProtocolType

internal class ProtocolNotSupportedError(val id: UByte) : ProtocolError() {
    override val message: String =
        "Protocol Type ${if (id == ProtocolType.SSPP) "Secure Payload (SSPP)" else "Security Management (SSMP)"} with ID $id is not supported."
}
