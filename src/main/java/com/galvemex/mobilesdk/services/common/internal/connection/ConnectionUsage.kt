package com.galvemex.mobilesdk.services.common.internal.connection

/**
 * What a connection is opened for; it sets the connection mode and timeouts.
 */
enum class ConnectionUsage {
    Standard,
    Background,
    RemoteControl
}
