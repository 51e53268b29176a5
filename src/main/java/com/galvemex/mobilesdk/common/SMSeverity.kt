package com.galvemex.mobilesdk.common

/**
 * Severity of an SMError.
 */
enum class SMSeverity {
    WARNING,
    ERROR
}
