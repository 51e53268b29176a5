/*
 * Declares a log message type that carries one string and passes it to LogMessage.
 */
package com.galvemex.mobilecore.loggers

data class Public(override val message: String) : LogMessage(message)
