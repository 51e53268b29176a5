package com.galvemex.health.component

/**
 * Whether a hearing aid is connected to the phone.
 */
enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED,
}
