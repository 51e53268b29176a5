package com.galvemex.mobilesdk.services.configuration

/**
 * State of the auto on setting of a device.
 */
enum class AutoOnState {
    NOT_STARTED,
    READING,
    ENABLED,
    DISABLED,
    NOT_AVAILABLE,
    ERROR
}
