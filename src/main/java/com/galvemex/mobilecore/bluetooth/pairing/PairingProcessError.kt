/*
 * The pairing step failed; the message embeds the cause's message.
 */
package com.galvemex.mobilecore.bluetooth.pairing

class PairingProcessError(cause: Throwable) : PairingError(cause) {
    override val message: String = "Pairing with the device failed: ${cause.message}"
}
