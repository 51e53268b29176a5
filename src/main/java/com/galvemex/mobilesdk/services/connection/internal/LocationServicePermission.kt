package com.galvemex.mobilesdk.services.connection.internal

/**
 * Internal SDK data model enum class (no reference onto platform-specific model types)
 */
internal enum class LocationServicePermission {
    /**
     * Ordered from least to most permissive access.
     */
    NOT_ALLOWED,
    ALLOWED_ON_FOREGROUND_ONLY,
    ALLOWED
}
