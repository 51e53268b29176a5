package com.galvemex.mobilecore.bluetooth.pairing

class PairingStoringDeviceError(cause: Throwable) : Exception(cause) {
    override val message: String = "Storing the paired device failed: ${cause.message}"
}
