package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * Severity of a firmware release.
 */
enum class FirmwareUpdateReleaseSeverity {
    NORMAL,
    HIGH
}
