package com.galvemex.nativemonitoring.services.configuration.tapsensitivity

/** How firmly a tap must be made for the device to register it. */
enum class TapSensitivity {
    LOW,
    MEDIUM,
    HIGH,
}
