package com.galvemex.mobilesdk.services.configuration

/**
 * State of the HFP wide band setting of a device.
 */
enum class HfpWideBandState {
    NOT_STARTED,
    READING,
    ENABLED,
    DISABLED,
    NOT_AVAILABLE,
    ERROR
}
