package com.galvemex.mobilesdk.services.connection.internal

/**
 * Internal SDK data model enum class (no reference onto platform-specific model types)
 */
internal enum class EventStatus {
    /**
     * States that map to no status produce no connection analytics event.
     */
    SUCCESS,
    FAILURE
}
