package com.galvemex.mobilesdk.services.remotecontrol

/**
 * Steering override applied to the automatic program.
 */
enum class SteeringOverrideState {
    NONE,
    COMFORT,
    CLARITY
}
