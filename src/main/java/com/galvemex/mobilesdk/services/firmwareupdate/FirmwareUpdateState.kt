package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * State of the firmware update of one device.
 */
enum class FirmwareUpdateState {
    IDLE,
    IN_PROGRESS,
    INTERRUPTED,
    UNKNOWN
}
