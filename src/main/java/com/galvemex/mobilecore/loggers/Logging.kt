package com.galvemex.mobilecore.loggers

import kotlinx.coroutines.flow.StateFlow

/**
 * Logging dependencies.
 *
 * @param privacyLogger instance of logger handling privacy aspects
 * @param enabledLogLevels list of enabled logging levels
 *
 */
data class Logging(
    val privacyLogger: PrivacyLogger,
    val enabledLogLevels: StateFlow<List<MessageSeverity>>
)
