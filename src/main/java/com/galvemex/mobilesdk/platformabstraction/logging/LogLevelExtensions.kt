/*
 * Maps each of the five listed LogLevel values onto an android.util.Log priority constant; any
 * other level throws IllegalArgumentException.
 */
package com.galvemex.mobilesdk.platformabstraction.logging

import android.util.Log

fun LogLevel.toLog(): Int {
    return when (this) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUGGING -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARNING -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
        else -> throw IllegalArgumentException("Value not supported")
    }
}
