package com.galvemex.mobilecore

/**
 * The enum lists the possible connection states of a Bluetooth device.
 *
 */
enum class ConnectionState {
    /**
     * Ordinals and compareTo follow this declaration order, so reordering changes both.
     */
    Connecting,
    Connected,
    Disconnecting,
    Disconnected
}
