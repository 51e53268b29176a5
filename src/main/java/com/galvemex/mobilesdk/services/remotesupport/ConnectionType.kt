package com.galvemex.mobilesdk.services.remotesupport

/**
 * Network connection type of the phone during a remote support session.
 */
enum class ConnectionType {
    INTERRUPTED,
    WIFI,
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G,
    OTHER
}
