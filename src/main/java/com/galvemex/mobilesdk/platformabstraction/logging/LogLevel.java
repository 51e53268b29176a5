/*
 * Severity levels for PlatformLogger messages; each picks the matching android.util.Log method.
 */
package com.galvemex.mobilesdk.platformabstraction.logging;

public enum LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUGGING,
    VERBOSE
}
