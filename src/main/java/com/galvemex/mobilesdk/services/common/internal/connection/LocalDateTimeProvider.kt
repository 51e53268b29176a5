/*
 * Wraps LocalDateTime.now in an object so callers read the current local date-time through one
 * shared entry point.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import java.time.LocalDateTime

/**
 * Provides access to [LocalDateTime.now].
 */
object LocalDateTimeProvider {

    fun now(): LocalDateTime =
        LocalDateTime.now()

}
