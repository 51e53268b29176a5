/*
 * Setting the BLE storage category failed; the message includes the cause's message.
 */
package com.galvemex.mobilecore.bluetooth.pairing

class PairingSetBleCategoryError(cause: Throwable) : PairingError(cause) {
    override val message: String = "Setting the BLE pairing storage category failed: ${cause.message}"
}
