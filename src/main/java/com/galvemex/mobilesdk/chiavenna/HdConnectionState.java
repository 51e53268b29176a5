package com.galvemex.mobilesdk.chiavenna;

/**
 * Connection state of one hearing device.
 */
public enum HdConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
