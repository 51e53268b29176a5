/*
 * Top-level shorthands, compiled into a JVM class named LoggerKt, that send a tag and messages to
 * the Logger singleton at a fixed severity through the debugging extension functions. What gets
 * written depends entirely on the delegate set on Logger.
 */
@file:JvmName("LoggerKt")

package com.galvemex.health.logger

import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.debugging.debug
import com.galvemex.health.logger.debugging.error
import com.galvemex.health.logger.debugging.info
import com.galvemex.health.logger.debugging.verbose
import com.galvemex.health.logger.debugging.warning

public fun logV(tag: String, vararg message: DebugMessage): Unit {
  return Logger.verbose(tag, *message)
}

public fun logD(tag: String, vararg message: DebugMessage): Unit {
  return Logger.debug(tag, *message)
}

public fun logI(tag: String, vararg message: DebugMessage): Unit {
  return Logger.info(tag, *message)
}

public fun logW(tag: String, vararg message: DebugMessage): Unit {
  return Logger.warning(tag, *message)
}

/**
 * Used by the mappers to report unknown boot cycles.
 */
public fun logE(tag: String, vararg message: DebugMessage): Unit {
  return Logger.error(tag, *message)
}
