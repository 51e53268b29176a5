package com.galvemex.mobilesdk.services.configuration

/**
 * Sensitivity of the tap gesture.
 */
enum class TapSensitivity {
    LOW,
    MEDIUM,
    HIGH
}
