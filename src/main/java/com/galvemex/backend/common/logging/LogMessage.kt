/*
 * Sealed base for log message kinds; each kind carries a single text string.
 */
package com.galvemex.backend.common.logging

sealed class LogMessage(val message: kotlin.String)
