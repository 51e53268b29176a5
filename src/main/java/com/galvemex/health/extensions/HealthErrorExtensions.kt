/*
 * Splits a HealthError into two debug messages: its class name goes in a public message, and the
 * error itself goes in a private one.
 */
@file:JvmName("HealthErrorExtensionsKt")

package com.galvemex.health.extensions

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.logger.debugging.DebugMessage

public fun HealthError.asDebugMessages(): Array<DebugMessage> = arrayOf(
    DebugMessage.publicMessage("HealthError: ${this::class.java.simpleName}, reason: "),
    DebugMessage.privateMessage(this),
)
