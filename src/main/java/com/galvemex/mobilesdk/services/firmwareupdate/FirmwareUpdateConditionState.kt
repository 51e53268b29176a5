package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * Result of one firmware update requirement check.
 */
enum class FirmwareUpdateConditionState {
    PASSED,
    FAILED
}
