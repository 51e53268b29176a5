/*
 * Enumerates why pairing a device failed. Each value carries a fixed, human-readable description,
 * and UNKNOWN covers any cause not listed.
 */
package com.galvemex.mobilesdk.services.pairing

/**
 * Why pairing a device failed.
 */
enum class PairingFailureReason(val description: String) {
    ABORTED("Pairing aborted."),
    CONNECTION_FAILED("Connection failed."),
    OPERATION_TIMEOUT("Operation timed out."),
    REMOTE_NOT_PAIRABLE("Remote device is not pairable."),
    REMOTE_PAIRING_LOST("Remote device lost the pairing."),
    DEVICE_STATE_TEST_IN_PROGRESS("Device state test in progress."),
    /**
     * Pairing is refused for a bimodal hearing instrument that belongs to a CI system.
     */
    DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI("Bimodal hearing instrument of a CI system."),
    PAIRING_IN_PROGRESS("Pairing is in progress."),
    DISCOVERY_IN_PROGRESS("Discovery is in progress."),
    DISCOVERED_DEVICE_INVALID("Discovered device is invalid."),
    UNKNOWN("Unknown reason.")
}
