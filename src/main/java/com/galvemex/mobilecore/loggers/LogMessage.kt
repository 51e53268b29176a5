/*
 * Sealed base for the parts a log line is split into.
 */
package com.galvemex.mobilecore.loggers

sealed class LogMessage(open val message: String)
