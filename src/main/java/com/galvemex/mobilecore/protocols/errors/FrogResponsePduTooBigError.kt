package com.galvemex.mobilecore.protocols.errors

/**
 * A start data frame announced a message larger than a FroG message can be.
 */
class FrogResponsePduTooBigError(val totalMessageSize: Int) : FrogError() {
    override val message: String = "Response PDU too big: $totalMessageSize bytes announced"
}
