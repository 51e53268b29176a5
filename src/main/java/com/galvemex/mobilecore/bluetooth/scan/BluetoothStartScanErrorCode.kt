/*
 * Lists scan-start failure codes with their numeric values, which BluetoothScanStartError matches
 * against its stored Int to pick a message.
 */
package com.galvemex.mobilecore.bluetooth.scan

enum class BluetoothStartScanErrorCode(val value: Int) {
    SCAN_FAILED_ALREADY_STARTED(1),
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED(2),
    SCAN_FAILED_INTERNAL_ERROR(3),
    SCAN_FAILED_FEATURE_UNSUPPORTED(4),
    SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES(5),
    SCAN_FAILED_SCANNING_TOO_FREQUENTLY(6),
}
