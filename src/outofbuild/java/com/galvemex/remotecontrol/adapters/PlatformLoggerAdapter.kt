/*
 * Adapts a PlatformLogger onto AppLoggerAccess, mapping each handled LogLevel to the matching
 * MessageSeverity and tagging every forwarded message with a fixed source string.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.remotecontrol.LogLevel
import com.galvemex.remotecontrol.PlatformLogger
import com.galvemex.remotecontrol.requiredinterface.AppLoggerAccess
import com.galvemex.remotecontrol.requiredinterface.MessageSeverity

class PlatformLoggerAdapter(private val adaptee: AppLoggerAccess) : PlatformLogger {
    override var excludeFilter: java.util.ArrayList<LogLevel> = arrayListOf()

    private var source: String = ""

    /**
     * The primary constructor keeps the initial source value; this one sets the tag passed with
     * every forwarded message.
     */
    constructor(adaptee: AppLoggerAccess, source: String) : this(adaptee) {
        this.source = source
    }

    override fun log(level: LogLevel, message: String) {
        // Levels other than the five listed are dropped without reaching the adaptee.
        when (level) {
            LogLevel.VERBOSE -> adaptee.logMessage(MessageSeverity.VERBOSE, source, message)
            LogLevel.DEBUGGING -> adaptee.logMessage(MessageSeverity.DEBUG, source, message)
            LogLevel.INFO -> adaptee.logMessage(MessageSeverity.INFO, source, message)
            LogLevel.WARNING -> adaptee.logMessage(MessageSeverity.WARNING, source, message)
            LogLevel.ERROR -> adaptee.logMessage(MessageSeverity.ERROR, source, message)
            else -> {}
        }
    }
}
