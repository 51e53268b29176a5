/*
 * Maps a Throwable to log messages or a HealthError.
 */
package com.galvemex.health.extensions

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.samaccess.SamAccessException
import com.galvemex.health.device.samaccess.toHealthError
import com.galvemex.health.logger.debugging.DebugMessage

internal fun Throwable.messageOrEmpty() = message.orEmpty()

/**
 * The class name goes into a public message, while the exception text is kept in a separate
 * private one.
 */
internal fun Throwable.asDebugMessages() = arrayOf(
    DebugMessage.publicMessage("Exception: ${this::class.java.simpleName}, message: "),
    DebugMessage.privateMessage(messageOrEmpty())
)

internal fun Throwable?.toHealthError(): HealthError = when (this) {
    is SamAccessException -> toHealthError()
    // A null throwable still yields InternalFailure, with empty text.
    null -> HealthError.InternalFailure("")
    else -> HealthError.InternalFailure(messageOrEmpty())
}
