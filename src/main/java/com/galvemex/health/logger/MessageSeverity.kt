package com.galvemex.health.logger

/**
 * Severity of a debug log message.
 */
enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
