/*
 * Storing the paired device failed; the message includes the cause's message.
 */
package com.galvemex.mobilecore.bluetooth.pairing

class PairingStoringDeviceError(cause: Throwable) : PairingError(cause) {
    override val message: String = "Storing the paired device failed: ${cause.message}"
}
