package com.galvemex.firmwareupdate.model

/** Whether a newer firmware is offered for a device. */
enum class DeviceFirmwareUpdateState {
    AVAILABLE,
    NOT_AVAILABLE,
}
