/*
 * Public error for an unknown protocol ID, which is kept in actual and may be null.
 */
package com.galvemex.mobilecore.protocols.errors

class ProtocolTypeUnknownError(val actual: UByte?) : ProtocolError() {

    override val message: String =
        "Protocol Type unknown for ID $actual"

}
