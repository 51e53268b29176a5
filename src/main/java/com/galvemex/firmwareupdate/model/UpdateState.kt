package com.galvemex.firmwareupdate.model

/** Update state of a device as reported by FirmwareUpdateComponent.updateState. */
enum class UpdateState {
    IDLE,
    IN_PROGRESS,
    INTERRUPTED,
    UNKNOWN,
}
