package com.galvemex.mobilecore.bluetooth.scan

/**
 * Scanning was asked for while the Bluetooth adapter is off.
 */
object BluetoothDisabledError : Exception("Bluetooth is disabled") {
    private fun readResolve(): Any = BluetoothDisabledError
}
