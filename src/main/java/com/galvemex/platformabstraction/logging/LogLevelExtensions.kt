/*
 * Maps each LogLevel to the matching android.util.Log priority constant, so platform-neutral log
 * levels can be passed to Android's logger.
 */
package com.galvemex.platformabstraction.logging

import android.util.Log
import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel

fun LogLevel.toLog() = when (this) {
    LogLevel.ERROR -> Log.ERROR
    LogLevel.WARNING -> Log.WARN
    LogLevel.INFO -> Log.INFO
    LogLevel.DEBUGGING -> Log.DEBUG
    LogLevel.VERBOSE -> Log.VERBOSE
    else -> throw IllegalArgumentException("Value not supported")
}
