package com.galvemex.mobilecore.loggers

/**
 * Level of a log message, from the most detailed to the most severe.
 */
enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
