package com.galvemex.mobilesdk.services.connection.internal

/**
 * Internal SDK data model enum class (no reference onto platform-specific model types)
 */
internal enum class EventType {
    /**
     * States that map to no type produce no connection analytics event.
     */
    CONNECT,
    DISCONNECT
}
