/*
 * Wraps a raw Bluetooth scan-start failure code as an Exception whose message explains the cause.
 * A code can be given either as a plain Int or as a BluetoothStartScanErrorCode. toEnum maps the
 * Int back to an entry, and toString builds the message from that entry, with a fallback for codes
 * that match no entry.
 */
package com.galvemex.mobilecore.bluetooth.scan

data class BluetoothScanStartError(val value: Int): Exception() {
    constructor(code: BluetoothStartScanErrorCode): this(code.value)

    /**
     * Searches the entries in order and returns null for any value with no entry, for example 0 or
     * 7.
     */
    fun toEnum(): BluetoothStartScanErrorCode? = BluetoothStartScanErrorCode.entries.firstOrNull { it.value == value }

    /**
     * The message is rebuilt from toString on each access and replaces the text that data classes
     * generate by default.
     */
    override val message: String get() = toString()

    override fun toString(): String {
        val name = javaClass.name
        val code = when (toEnum()) {
            BluetoothStartScanErrorCode.SCAN_FAILED_ALREADY_STARTED -> "Fails to start scan as BLE scan with the same settings is already started by the app."
            BluetoothStartScanErrorCode.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "Fails to start scan as app cannot be registered. Probably some permissions are missing. If permissions are not missing, then, the user should turn off and on Bluetooth from the System dialog or even reboot the device"
            BluetoothStartScanErrorCode.SCAN_FAILED_FEATURE_UNSUPPORTED -> "Fails to start power optimized scan as this feature is not supported."
            BluetoothStartScanErrorCode.SCAN_FAILED_INTERNAL_ERROR -> "Fails to start scan due an internal error"
            BluetoothStartScanErrorCode.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> "Fails to start scan as it is out of hardware resources."
            BluetoothStartScanErrorCode.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> "Fails to start scan as application tries to scan too frequently. From Android 7, the system prevents scan start-stops more than 5 times in 30 seconds"
            null -> "Unknown error code"
        }
        // For example, value 6 gives the fully qualified class name, then (6), then the
        // scanning-too-frequently text.
        return "$name($value) $code"
    }
}
