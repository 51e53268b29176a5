package com.galvemex.logandevicesupport.requiredInterface

/**
 * The connection state of one device.
 */
enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED
}
