package com.galvemex.platformabstraction.logging

/**
 * Severity of a log message; PlatformLogger maps ERROR through VERBOSE to Log.e, w, i, d and v.
 */
enum class LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUGGING,
    VERBOSE
}
