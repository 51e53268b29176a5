package com.galvemex.health.db

/**
 * State of the health database file: missing, readable plain or encrypted, or unreadable.
 */
internal enum class DBState {
    NOT_EXISTS,
    OK_ENCRYPTED,
    OK_NOT_ENCRYPTED,
    UNKNOWN,
}
