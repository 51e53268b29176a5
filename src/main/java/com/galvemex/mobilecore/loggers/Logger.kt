/*
 * Logging entry point taking a severity and a lazily built, nullable message.
 */
package com.galvemex.mobilecore.loggers

interface Logger {
    fun log(level: MessageSeverity, messageBlock: () -> String?)
}
