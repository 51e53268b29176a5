package com.galvemex.mobilecore.protocols.errors

/**
 * The received data frames hold more bytes than their start frame announced.
 */
class FrogResponseUnexpectedSizeError : FrogError() {
    override val message: String = "Received more data than announced by the start data frame"
}
