/*
 * Singleton that forwards each log call to a replaceable delegate; while none is set, messages are
 * silently dropped.
 */
package com.galvemex.health.logger

import com.galvemex.health.logger.debugging.DebugLogger
import com.galvemex.health.logger.debugging.DebugMessage

object Logger : DebugLogger {
  private var loggerDelegate: DebugLogger? = null

  fun setLogger(delegate: DebugLogger?) {
    loggerDelegate = delegate
  }

  override fun logMessage(severity: MessageSeverity, source: String, vararg message: DebugMessage) {
    loggerDelegate?.logMessage(severity, source, *message)
  }
}
