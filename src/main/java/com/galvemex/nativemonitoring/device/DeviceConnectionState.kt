/*
 * Whether a monitoring device is currently connected or disconnected.
 */
package com.galvemex.nativemonitoring.device

public enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED,
}
