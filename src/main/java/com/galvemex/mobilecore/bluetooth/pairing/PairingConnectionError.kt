/*
 * Connecting for pairing failed; the message embeds the cause's message.
 */
package com.galvemex.mobilecore.bluetooth.pairing

class PairingConnectionError(cause: Throwable) : PairingError(cause) {
    override val message: String = "Connecting to the device for pairing failed: ${cause.message}"
}
