package com.galvemex.mobilesdk.services.connection.internal

/**
 * Internal SDK data model enum class (no reference onto platform-specific model types)
 */
internal enum class EventOrigin {
    /**
     * Only the first CONNECT event and the last connection state get APP; all other connection
     * events get SDK.
     */
    APP,
    SDK
}
